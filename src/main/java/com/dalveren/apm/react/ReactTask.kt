/*
 * Defines a suspendable task whose each run drives every registered React monitor's watchdog. Its
 * expiry time comes from the "react" report config.
 */
package com.dalveren.apm.react

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ExpiryPolicy
import com.dalveren.react_lib.core.ReportConfig
import com.dalveren.react_lib.core.SuspendAction
import com.dalveren.react_lib.core.TaskDescriptor

class ReactTask(property: TaskDescriptor) : SuspendAction(property), ExpiryPolicy {

    val interval: Long by LazyFactory.create {
        val reportConfig: ReportConfig? = ApmContext.config.reportConfigs["react"]

        // A missing config or a missing parsed value gives -1, so the 2000 ms default applies; 0
        // is kept as 0, and 5000 stays 5000.
        val repeatInterval = reportConfig?.parsedRepeatInterval ?: -1L

        if (repeatInterval < 0) {
            2 * 1000L // default interval
        } else {
            repeatInterval
        }
    }

    override suspend fun beforeRun() {
        super.beforeRun()
        // Logs only when the logger level is at least the DEBUG value.
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug("ReactMonitor", "[beforeRun] Task")
        }
    }

    override suspend fun run() {
        ReactMonitorManager.loopWatchDog()
    }

    override fun getExpiryMillis(): Long {
        return interval
    }
}
