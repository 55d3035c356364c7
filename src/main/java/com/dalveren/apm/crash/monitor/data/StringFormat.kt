package com.dalveren.apm.crash.monitor.data

import com.dalveren.apm.crash.monitor.config.ReportField
import org.json.JSONObject

/** Report output formats. */
enum class StringFormat {
    JSON;

    fun toFormattedString(data: CrashReportData, order: List<ReportField>, mainJoiner: String, subJoiner: String, urlEncode: Boolean): String =
        JSONObject(data.toJson()).toString(2)
}
