package com.dalveren.apm.crash.monitor.reporter

import android.content.Context
import com.dalveren.apm.crash.monitor.CrashMonitorManager
import com.dalveren.apm.crash.monitor.builder.ReportExecutor
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportDataFactory
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.react_lib.core.ProcessFinisher

/**
 * The crash handler: a Java crash is written as a report directory and handed on to the previous handler (sent on
 * the next launch); a native crash or ANR is written and sent at once.
 */
class ErrorReporterImpl(
    context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    config: CoreConfiguration
) : Thread.UncaughtExceptionHandler {
    private val reportExecutor = ReportExecutor(context, config, CrashReportDataFactory(context, config), defaultHandler, ProcessFinisher())

    fun getReportExecutor() = reportExecutor

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!CrashMonitorManager.isCrashSwitchOn()) {
            reportExecutor.handleDisabledMonitor(t, e)
            return
        }
        report(t, e, "JAVA", null, true)
    }

    fun reportNativeCrash(thread: Thread?, e: Throwable, abortMessage: String?) = report(thread, e, "NATIVE", abortMessage, false)

    fun reportAnr(thread: Thread, e: Throwable) = report(thread, e, "ANR", null, false)

    private fun report(thread: Thread?, e: Throwable, type: String, abortMessage: String?, endApp: Boolean) {
        try {
            val builder = CrashReportBuilder().setThread(thread).setThrowable(e)
                .putCustomData(ReportField.CRASH_TYPE.toString(), type)
                .putCustomData(ReportField.USER_COMMENT.toString(), e.message ?: e.javaClass.name)
            abortMessage?.let { builder.putCustomData(ReportField.ABORT_MESSAGE.toString(), it) }
            if (endApp) builder.requestDeveloperReport()
            if (builder.report(reportExecutor) && !endApp) builder.reportFile?.let { reportExecutor.reportCrashFile(it, null, true) }
        } catch (t: Throwable) {
            ApmLogger.logError(TAG, "[report] $type error", t)
            if (endApp) reportExecutor.handleUncaughtException(thread, e)
        }
    }

    fun release() {
        if (Thread.getDefaultUncaughtExceptionHandler() === this) Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    companion object {
        private const val TAG = "ErrorReporterImpl"
    }
}
