/*
 * Connects the activity monitoring singletons to the CustomizedTraceApi and Installable
 * interfaces. Registration hands AsmLifecycle to the registrar. Custom trace calls go to
 * ActivityLoadingMonitor. The setters write into ActivityCache, PollingIntervalConfig and
 * AsmLifecycle's exclusion list.
 */
package com.dalveren.apm.activity

import com.dalveren.apm.activity.monitor.ActivityLoadingMonitor
import com.dalveren.apm.activity.monitor.lifecycle.AsmLifecycle
import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.react_lib.core.ActivityTaskProvider
import com.dalveren.react_lib.core.ActivityLifecycleRegistrar
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.CustomizedTraceApi
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.PollingIntervalConfig

@ClassMarker3
class ActivityModule : CustomizedTraceApi, Installable {
    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        manager.register(AsmLifecycle)
    }

    override fun customizedActivityEnd() {
        ActivityLoadingMonitor.endActivityLoading()
    }

    override fun customizedBegin(msg: String) {
        ActivityLoadingMonitor.begin(msg)
    }

    override fun customizedEnd(msg: String) {
        ActivityLoadingMonitor.end(msg)
    }

    override fun setReportCacheSize(size: Int) {
        ActivityCache.cacheSize = size
    }

    override fun setReportInterval(interval: Long) {
        PollingIntervalConfig.setPollingInterval(interval)
    }

    override fun setWhitelist(white: List<String>) {
        // Entries build up across calls, and duplicates are kept. AsmLifecycle compares them with
        // each activity's simple class name and skips every activity-taking callback for a match.
        AsmLifecycle.excludedActivityNames.addAll(white)
    }

    /**
     * Each call builds a new provider instance.
     */
    override fun taskFactory(): ConfigProvider3 = ActivityTaskProvider()
}
