/*
 * Implements each CustomizedTraceApi override with an empty body, so lifecycle registration,
 * custom begin and end markers, activity end and the report interval, cache size and whitelist
 * settings all have no effect.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.react_lib.core.CustomizedTraceApi
import com.dalveren.react_lib.core.KeepMarker
import com.dalveren.react_lib.core.ActivityLifecycleRegistrar

@KeepMarker
class ActivityNoop : CustomizedTraceApi {
    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        // do nothing
    }

    override fun customizedBegin(msg: String) {
    }

    override fun customizedEnd(msg: String) {
    }

    override fun customizedActivityEnd() {
    }

    override fun setReportInterval(interval: Long) {
    }

    override fun setReportCacheSize(size: Int) {
    }

    override fun setWhitelist(white: List<String>) {
    }
}
