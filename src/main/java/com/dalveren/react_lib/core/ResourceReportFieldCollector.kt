/*
 * Gathers a memory snapshot for crash reports as the RESOURCE field, written under the file name
 * resource.txt. The report framework first asks shouldCollect, which adds the rule that native
 * crashes are skipped. collectField then builds a fresh CrashReportData and fills it by calling
 * collectMemoryInfo for this process and collectSystemMemory for the device, in that order. Where
 * the code checks for an unavailable service, an older API level or an unreadable stat, it stores
 * -1 so the field is still present rather than missing.
 */
package com.dalveren.react_lib.core

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import java.io.File

class ResourceReportFieldCollector : BaseReportFieldCollector(ReportField.RESOURCE) {
    override fun getFileName() = FILE_NAME

    /**
     * Requires both the base class's checks and a non-native crash; for a native crash this
     * returns false regardless of config.
     */
    override fun shouldCollect(
        context: Context,
        config: CoreConfiguration,
        collect: ReportField,
        reportBuilder: CrashReportBuilder,
    ): Boolean {
        // whether the file should be collected to the report
        return super.shouldCollect(context, config, collect, reportBuilder) && !reportBuilder.isNativeCrash
    }

    fun collectMemoryInfo(context: Context, data: CrashReportData) {
        // collect memory info of the current process
        val memInfo = Debug.MemoryInfo()
        // Fills memInfo in place; the PSS and dirty figures stored below are in kilobytes.
        Debug.getMemoryInfo(memInfo)
        data.putInt(ReportField.DALVIK_PSS, memInfo.dalvikPss)
        data.putInt(ReportField.DALVIK_PRIVATE_DIRTY, memInfo.dalvikPrivateDirty)
        data.putInt(ReportField.DALVIK_SHARED_DIRTY, memInfo.dalvikSharedDirty)
        data.putInt(ReportField.NATIVE_PSS, memInfo.nativePss)
        data.putInt(ReportField.NATIVE_PRIVATE_DIRTY, memInfo.nativePrivateDirty)
        data.putInt(ReportField.NATIVE_SHARED_DIRTY, memInfo.nativeSharedDirty)
        data.putInt(ReportField.OTHER_PSS, memInfo.otherPss)
        data.putInt(ReportField.OTHER_PRIVATE_DIRTY, memInfo.otherPrivateDirty)
        data.putInt(ReportField.OTHER_SHARED_DIRTY, memInfo.otherSharedDirty)
        // Graphics memory is read only on API 23 and later through the "summary.graphics" stat; a
        // null stat, a non-numeric string that makes toInt throw, or an older device each yield
        // -1.
        val graphics = if (SdkVersions.isAtLeastM()) {
            try {
                memInfo.getMemoryStat("summary.graphics")?.toInt() ?: INVALID_RESOURCE_VALUE
            } catch (e: Exception) {
                INVALID_RESOURCE_VALUE
            }
        } else {
            INVALID_RESOURCE_VALUE
        }
        data.putInt(ReportField.GRAPHICS, graphics)
        data.putInt(ReportField.TOTAL_PSS, memInfo.totalPss)
        data.putInt(ReportField.TOTAL_PRIVATE_DIRTY, memInfo.totalPrivateDirty)
        data.putInt(ReportField.TOTAL_SHARED_DIRTY, memInfo.totalSharedDirty)
        data.putInt(ReportField.TOTAL_PRIVATE_CLEAN, memInfo.totalPrivateClean)
        data.putInt(ReportField.TOTAL_SHARED_CLEAN, memInfo.totalSharedClean)
        // Native heap figures and the Runtime values below are in bytes, unlike the kilobyte
        // figures above.
        data.putLong(ReportField.NATIVE_HEAP_SIZE, Debug.getNativeHeapSize())
        data.putLong(ReportField.NATIVE_HEAP_ALLOC_SIZE, Debug.getNativeHeapAllocatedSize())
        data.putLong(ReportField.NATIVE_HEAP_FREE_SIZE, Debug.getNativeHeapFreeSize())
        Runtime.getRuntime().also { runtime ->
            data.putLong(ReportField.APP_MAX_MEMORY, runtime.maxMemory())
            data.putLong(ReportField.APP_FREE_MEMORY, runtime.freeMemory())
            data.putLong(ReportField.APP_TOTAL_MEMORY, runtime.totalMemory())
        }
        // The safe cast leaves activityManager null if the service is unavailable, and both memory
        // classes then fall back to -1; the classes are in megabytes.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        data.putInt(ReportField.MEMORY_CLASS, activityManager?.memoryClass ?: INVALID_RESOURCE_VALUE)
        data.putInt(ReportField.LARGE_MEMORY_CLASS, activityManager?.largeMemoryClass ?: INVALID_RESOURCE_VALUE)
    }

    fun collectSystemMemory(context: Context, data: CrashReportData) {
        // collect memory info of the current system
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        // get system memory info
        activityManager?.getMemoryInfo(memInfo)
        data.putLong(ReportField.SYS_AVAIL_MEMORY, memInfo.availMem)
        data.putBoolean(ReportField.IS_LOW_MEMORY, memInfo.lowMemory)
        data.putLong(ReportField.SYS_THRESHOLD, memInfo.threshold)
        // Total device memory is reported only from API 23 on; older versions get -1L.
        data.putLong(
            ReportField.SYS_TOTAL_MEMORY,
            if (SdkVersions.isAtLeastM()) memInfo.totalMem else INVALID_SYSTEM_VALUE,
        )
    }

    override fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?,
    ): CrashReportData {
        // Each call starts a new CrashReportData, so nothing carries over between reports.
        val data = CrashReportData()
        collectMemoryInfo(context, data)
        collectSystemMemory(context, data)
        return data
    }

    companion object {
        private const val FILE_NAME = "resource.txt"
        private const val INVALID_RESOURCE_VALUE = -1
        private const val INVALID_SYSTEM_VALUE = -1L
    }
}
