/*
 * Fills the thread part of a crash report. It stores the builder's thread id, name, priority,
 * state and group as THREAD_DETAILS. It also adds the stacks of all threads, except for native
 * crashes.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.collector.CollectorException
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.crash.monitor.util.Stacks
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class ThreadInfoCollector : BaseReportFieldCollector(ReportField.THREAD) {
    override fun getFileName() = "thread.txt"

    @Throws(CollectorException::class, JSONException::class)
    override fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?
    ): CrashReportData {
        val reportData = CrashReportData()
        val thread: Thread? = reportBuilder.getThread()
        val jsonThread: JSONObject?
        if (thread != null) {
            // run returns the JSONObject itself through the trailing this; groupName is added only
            // when getThreadGroup is non-null, which it is not once a thread has terminated.
            jsonThread = JSONObject().run {
                put("id", thread.id)
                put("name", thread.name)
                put("priority", thread.priority)
                put("state", thread.state.toString())
                thread.threadGroup?.let {
                    put("groupName", it.toString())
                }
                this
            }
            reportData.putJsonObject(ReportField.THREAD_DETAILS, jsonThread)
        }

        // Without a thread, THREAD_DETAILS is still written as a null string, so the field is
        // present either way.
        if (thread == null) reportData.putString(ReportField.THREAD_DETAILS, null)

        // Native crashes skip Stacks.getAllStackJson and leave STACK_TRACE_ALL unset.
        if (!reportBuilder.isNativeCrash) reportData.putJsonArray(
            ReportField.STACK_TRACE_ALL,
            Stacks.getAllStackJson()
        )
        return reportData
    }
}
