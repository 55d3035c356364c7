/*
 * Collects the main looper's running state for ANR reports only, and only when looper tasks are
 * enabled for "crash". The state comes from LooperMonitor and is stored as a JSON string under the
 * LOOPER field. getFileName reports it as looper.txt.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import android.os.Looper
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.react_lib.core.LooperRunningInfo
import com.dalveren.react_lib.core.toJsonStringOrSelf
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File

class LooperCollector : BaseReportFieldCollector(ReportField.LOOPER) {

    val looperFileName = "looper.txt"

    override fun shouldCollect(context: Context, config: CoreConfiguration, field: ReportField, reportBuilder: CrashReportBuilder): Boolean {
        return super.shouldCollect(context, config, field, reportBuilder) && reportBuilder.crashType == "ANR" && ApmContext.isLooperTaskEnabled("crash")
    }

    override fun collectField(context: Context, reportField: ReportField, config: CoreConfiguration, reportBuilder: CrashReportBuilder, crashFile: File?): CrashReportData? {
        var data: LooperRunningInfo? = null
        // runBlocking holds the calling thread until the async fetch on the IO dispatcher
        // finishes, so data is already set when it is read below.
        runBlocking(ApmDispatchers.ioDispatcher) {
            async {
                data = LooperMonitor.fetch(Looper.getMainLooper(), true, false)
            }.await()
        }
        // A null fetch result yields null, so no report data is produced for this field.
        return data?.let { CrashReportData().putString(ReportField.LOOPER, it.toJsonStringOrSelf()) }
    }

    override fun getFileName(): String {
        return looperFileName
    }
}
