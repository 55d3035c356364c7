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

    @Transient
    override var pageObject: WeakReference<Any>? = null

    @Transient
    override var startTime = 0L

    @Transient
    override var endTime = 0L

    @Transient
    override var data: Any? = null

    @Transient
    override var tag: String = ""

    @Transient
    override var name: String = ""

    @Transient
    override var level: String = ""

    @Transient
    override var page: String = ""

    constructor(taskName: String = "unknownTask") {
        this.taskName = taskName
        // recordTime is wall-clock millis shifted by the shared timeOffset. A change to timeOffset
        // affects only tasks created afterwards.
        recordTime = System.currentTimeMillis() + timeOffset
    }

    override fun getPageId(): String {
        return CaseRunIds.getEmptyId(this)
    }

    override fun isDisabled(): Boolean {
        return CaseRunIds.isDisabled(this)
    }

    override fun getCaseRunId(): String {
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
