/*
 * Builds the reporters from the registered builders and sends each report to every one of them,
 * after a per-task sampling check. registerBuilder must run before initReporters, because builders
 * are only read there. If no builder produces a reporter, a reporter that only writes to the log
 * is used instead.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLogState

object ApmReporter {
    private const val TAG = "ApmReporter"

    private val builders: MutableList<Builder> = ArrayList()
    private val reporters: MutableList<PageInfoProvider> = ArrayList()

    private class LogReporter : PageInfoProvider {
        override var reporterName: String? = null
        override fun report(info: ScanBundle) {
            ApmLogger.info(TAG, "name:" + info.data.taskName + " data:" + info.data.toJsonStringOrSelf())
        }
    }

    /**
     * 是否因采样率发生上报
     *
     * @param data info
     * @return true 该 taskName 需上报， false 该 taskName 不需上报
     */
    fun isSampled(data: TraceTask): Boolean {
        // The tasks config_monitor, block and log skip sampling, so isSampled returns true for
        // them.
        if ("config_monitor" != data.taskName && "block" != data.taskName && "log" != data.taskName) {
            val config = ApmContext.config.reportConfigs[data.taskName]
            // A task with no report config gets a rate of 1.0, so it is always reported.
            val samplingRate = config?.parsedSamplingRate ?: 1.0f
            // A negative rate turns sampling off. Otherwise the task is reported only when the
            // rate is greater than Math.random(), which lies in [0,1). So 0.25 reports about one
            // call in four, 0 never reports, and 1.0 or more always reports.
            if (!(samplingRate < 0) && !(samplingRate > Math.random())) {
                return false
            }
        }
        return true
    }

    fun initReporters() {
        for (builder in builders) {
            try {
                val reporter = builder.build()
                // Each built reporter's name is recorded in ApmContext.names.
                reporter.reporterName?.let { ApmContext.names.add(it) }
                reporters.add(reporter)
            } catch (e: Throwable) {
                ApmLogger.logError(TAG, "[initReporters] fail:", e)
            }
        }
        if (reporters.isEmpty()) {
            reporters.add(LogReporter())
        }
    }

    fun report(info: ScanBundle) {
        // The level check comes first so the raw JSON string is not built when debug logging is
        // off.
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "[report] " + info.data.taskName + " " + info.data.toJsonStringRaw())
        }
        if (isSampled(info.data)) {
            // Reporters receive the same bundle in the order their builders were registered.
            for (reporter in reporters) {
                reporter.report(info)
            }
        } else {
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[report] " + info.data.taskName + ", Can not do report, because not hit sampling")
            }
        }
    }

    fun registerBuilder(builder: Builder) {
        builders.add(builder)
    }
}
