/*
 * Adds logcat output to crash reports. shouldCollect decides whether collection runs at all.
 * collectField then reads the default log buffer and the events buffer and returns both texts in a
 * new CrashReportData. An IOException from either read propagates, so no partial data is returned.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.base.logcat.LogcatFromJava
import java.io.File
import java.io.IOException

internal class LogcatFieldCollector : BaseReportFieldCollector(ReportField.LOGCAT) {
    private val logFileName = "logcat.txt"

    /**
     * The name logcat.txt is handed to the base collector.
     */
    override fun getFileName() = logFileName

    override fun shouldCollect(
        context: Context,
        config: CoreConfiguration,
        collect: ReportField,
        reportBuilder: CrashReportBuilder
    ): Boolean {
        // Collection is skipped for native crashes. Otherwise it also needs the SDK check to pass
        // or the READ_LOGS permission to be granted.
        return super.shouldCollect(context, config, collect, reportBuilder)
                && !reportBuilder.isNativeCrash
                && (SdkVersions.isAtLeastJellyBean() || PermissionChecker.hasAppPermission("android.permission.READ_LOGS"))
    }

    /**
     * 根据buffer名称，level，行号读取日志，并返回一个[String]类型的日志收集结果
     */
    @Throws(IOException::class)
    private fun readLogcat(bufferName: String?, priority: Char?, lines: Int?): String {
        // The buffer name, priority letter and line count are passed straight through to
        // LogcatFromJava.readLogs.
        return LogcatFromJava().readLogs(false, bufferName, priority, lines)
    }

    /**
     * 获取不同日志的[readLogcat]结果，添加到[CrashReportData]，然后返回
     * 其中它会根据不同日志类型，传入不同的log名字、log等级、log行数参数
     */
    @Throws(IOException::class)
    override fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?
    ): CrashReportData {
        val crashReportData = CrashReportData()
        // Reads the default buffer at priority D, limited to 200 lines.
        crashReportData.putString(ReportField.LOGCAT, readLogcat(null, 'D', 200))
        // Reads the events buffer at priority I, limited to 50 lines.
        crashReportData.putString(ReportField.EVENTSLOG, readLogcat("events", 'I', 50))
        return crashReportData
    }

    companion object {
        internal const val TAG = "LogCatCollector"
    }
}
