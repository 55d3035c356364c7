/*
 * Loads and saves a crash report as JSON text in a file. Saving first hands the JSON to
 * EnvBridge.trace and writes the file itself only when that returns false.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.data.CrashReportData
import java.io.File

internal class CrashReportStore {
    fun readCrashReport(file: File): CrashReportData {
        val json = file.readText()
        return if (json.isNotBlank()) CrashReportData(json) else CrashReportData()
    }

    fun writeCrashReport(crashData: CrashReportData, file: File) {
        val json = crashData.toJson()
        if (!EnvBridge.trace(file.absolutePath, json)) {
            file.writeText(json)
        }
    }
}
