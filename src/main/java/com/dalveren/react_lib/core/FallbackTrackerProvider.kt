package com.dalveren.react_lib.core

import com.dalveren.apm.memorydump.dumper.BasicHeapDumper

/** Last dumper ProviderSelector tries: the in-process heap dump, which needs no native library. */
object FallbackTrackerProvider : BasicHeapDumper(), CrashDumper {
    override fun isDumpEnabled(): Boolean = StorageUtils.hasEnoughMemory() && StorageUtils.isStorageAvailable()

    override fun dumpToFile(dumpFilePath: String?): CrashDumper.DumpResult {
        val path = dumpFilePath ?: return CrashDumper.DumpResult(false, "")
        return CrashDumper.DumpResult(dumpHprof(path), path)
    }
}
