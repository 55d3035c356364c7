/*
 * Timing record that also serves as a CaseRunReporter.RunEvent. Gson writes only taskName,
 * recordTime and process, while the @Transient JvmField fields back the RunEvent getters in
 * memory. The constructor stamps recordTime with the current time shifted by the shared
 * timeOffset. Page id, finished state, description and id all come from CaseRunIds, with this task
 * passed in.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

import java.lang.ref.WeakReference

open class TraceTask : CaseRunReporter.RunEvent {
    @Transient
    var loadTime = 0L

    @SerializedName("taskName")
    var taskName: String = ""

    @SerializedName("recordTime")
    var recordTime = 0L

    @SerializedName("process")
    var process: String? = ""

    /**
     * Held weakly so that this event does not keep the page object alive.
     */
    @Transient
    @JvmField
    var pageObject: WeakReference<Any>? = null
    override fun getPageObject(): WeakReference<Any>? = pageObject

    @Transient
    @JvmField
    var startTime = 0L
    override fun getStartTime() = startTime

    @Transient
    @JvmField
    var endTime = 0L
    override fun getEndTime() = endTime

    @Transient
    @JvmField
    var data: Any? = null
    override fun getData(): Any? = data

    @Transient
    @JvmField
    var tag: String = ""
    override fun getTag(): String = tag

    @Transient
    @JvmField
    var name: String = ""
    override fun getName(): String = name

    @Transient
    @JvmField
    var level: String = ""
    override fun getLevel(): String = level

    @Transient
    @JvmField
    var page: String = ""
    override fun getPage(): String = page

    constructor(taskName: String = "unknownTask") {
        this.taskName = taskName
        // Fixed at construction, so a later change to timeOffset leaves existing tasks alone. For
        // example, offset 500 at clock 1000 gives 1500.
        recordTime = System.currentTimeMillis() + timeOffset
    }

    override fun getPageId(): String {
        return CaseRunIds.getEmptyId(this)
    }

    override fun isFinished(): Boolean {
        return CaseRunIds.isDisabled(this)
    }

    override fun getDescription(): String {
        return CaseRunIds.getCaseRunId(this)
    }

    override fun getId(): String {
        return CaseRunIds.getEmptyTag(this)
    }

    companion object {
        @Transient
        var timeOffset = 0L
    }
}
