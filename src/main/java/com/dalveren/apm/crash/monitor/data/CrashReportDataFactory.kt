package com.dalveren.apm.crash.monitor.data

import android.content.Context
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CrashReportBuilder

/** Runs the configured collectors, by order, into one report; each collector also writes its file in the report directory. */
class CrashReportDataFactory(private val context: Context, private val config: CoreConfiguration) {
    fun prepare(reportBuilder: CrashReportBuilder): CrashReportData {
        val data = CrashReportData()
        config.collectors.sortedBy { it.order }.forEach { collector ->
            try {
                collector.collect(context, config, reportBuilder, data)
            } catch (e: Exception) {
                ApmLogger.logError("CrashReportDataFactory", "${collector.javaClass.simpleName} failed", e)
            }
        }
        return data
    }
}
