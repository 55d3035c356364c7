package com.dalveren.react_lib.core

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import java.io.File

/** The crash's memory state: process meminfo (KB), native heap, Java heap and system memory. */
class ResourceCollector : BaseReportFieldCollector(ReportField.RESOURCE) {
    override fun getFileName() = ReportConstants.RESOURCE_FILE

    override fun collectField(context: Context, reportField: ReportField, config: CoreConfiguration, reportBuilder: CrashReportBuilder, crashFile: File?) =
        CrashReportData().apply {
            val mi = Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
            putInt(ReportField.DALVIK_PSS, mi.dalvikPss)
            putInt(ReportField.DALVIK_PRIVATE_DIRTY, mi.dalvikPrivateDirty)
            putInt(ReportField.DALVIK_SHARED_DIRTY, mi.dalvikSharedDirty)
            putInt(ReportField.NATIVE_PSS, mi.nativePss)
            putInt(ReportField.NATIVE_PRIVATE_DIRTY, mi.nativePrivateDirty)
            putInt(ReportField.NATIVE_SHARED_DIRTY, mi.nativeSharedDirty)
            putInt(ReportField.OTHER_PSS, mi.otherPss)
            putInt(ReportField.OTHER_PRIVATE_DIRTY, mi.otherPrivateDirty)
            putInt(ReportField.OTHER_SHARED_DIRTY, mi.otherSharedDirty)
            putInt(ReportField.GRAPHICS, mi.getMemoryStat("summary.graphics")?.toIntOrNull() ?: 0)
            putInt(ReportField.TOTAL_PSS, mi.totalPss)
            putInt(ReportField.TOTAL_PRIVATE_DIRTY, mi.totalPrivateDirty)
            putInt(ReportField.TOTAL_SHARED_DIRTY, mi.totalSharedDirty)
            putInt(ReportField.TOTAL_PRIVATE_CLEAN, mi.totalPrivateClean)
            putInt(ReportField.TOTAL_SHARED_CLEAN, mi.totalSharedClean)
            putLong(ReportField.NATIVE_HEAP_SIZE, Debug.getNativeHeapSize())
            putLong(ReportField.NATIVE_HEAP_ALLOC_SIZE, Debug.getNativeHeapAllocatedSize())
            putLong(ReportField.NATIVE_HEAP_FREE_SIZE, Debug.getNativeHeapFreeSize())
            val rt = Runtime.getRuntime()
            putLong(ReportField.APP_MAX_MEMORY, rt.maxMemory())
            putLong(ReportField.APP_FREE_MEMORY, rt.freeMemory())
            putLong(ReportField.APP_TOTAL_MEMORY, rt.totalMemory())
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return@apply
            putInt(ReportField.MEMORY_CLASS, am.memoryClass)
            putInt(ReportField.LARGE_MEMORY_CLASS, am.largeMemoryClass)
            val sys = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
            putLong(ReportField.SYS_AVAIL_MEMORY, sys.availMem)
            putBoolean(ReportField.IS_LOW_MEMORY, sys.lowMemory)
            putLong(ReportField.SYS_THRESHOLD, sys.threshold)
            putLong(ReportField.SYS_TOTAL_MEMORY, sys.totalMem)
        }
}
