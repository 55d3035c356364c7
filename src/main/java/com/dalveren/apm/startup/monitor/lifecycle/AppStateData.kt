/*
 * Represents one app-state event as a CaseRunReporter.RunEvent: callers fill the mutable state,
 * time and page fields, and the reporter reads them back through the overrides. Finished status,
 * ids and description are delegated to CaseRunIds with this instance, while the tag, the level and
 * a null data payload are fixed.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import com.dalveren.react_lib.core.CaseRunIds
import com.dalveren.react_lib.core.CaseRunReporter
import java.lang.ref.WeakReference

class AppStateData : CaseRunReporter.RunEvent {
    /**
     * Every field is marked transient at JVM level, so Java serialization skips it.
     */
    @Transient
    var mState = ""

    @Transient
    var mStartTime = 0L

    @Transient
    var mEndTime = 0L

    @Transient
    var mPage = ""

    @Transient
    var mPageObject: WeakReference<Any>? = null
    override fun isFinished(): Boolean {
        return CaseRunIds.isDisabled(this)
    }

    override fun getId(): String {
        return CaseRunIds.getEmptyTag(this)
    }

    override fun getDescription(): String {
        return CaseRunIds.getCaseRunId(this)
    }

    override fun getStartTime(): Long {
        return mStartTime
    }

    override fun getEndTime(): Long {
        return mEndTime
    }

    override fun getPage(): String {
        return mPage
    }

    /**
     * Prefixes the raw state, so an mState of "foreground" gives "app_state_foreground", and an
     * empty mState gives just "app_state_".
     */
    override fun getName(): String {
        return "app_state_$mState"
    }

    override fun getData(): Any? {
        return null
    }

    override fun getTag(): String {
        return "app_state"
    }

    override fun getPageId(): String? {
        return CaseRunIds.getEmptyId(this)
    }

    override fun getPageObject(): WeakReference<Any>? {
        return mPageObject
    }

    override fun getLevel(): String {
        return "info"
    }
}
