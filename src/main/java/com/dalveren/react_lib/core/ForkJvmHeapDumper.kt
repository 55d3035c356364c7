/*
 * Heap dumper singleton that turns dumpWithFork into a CrashDumper result, but only when canDump
 * allows a dump.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.memorydump.dumper.BasicHeapDumper

object ForkJvmHeapDumper : BasicHeapDumper(), CrashDumper {

    const val TAG = "ForkJvmHeapDumper"

    var supported = soLoaded && forkDumpSupported

    override fun dumpToFile(path: String?): CrashDumper.DumpResult {
        ApmLogger.info(TAG, "dump $path")

        // A refused dump yields a false result with an empty path.
        if (!canDump()) {
            return CrashDumper.DumpResult(false, "")
        }

        // A null path is reported as an empty string.
        return CrashDumper.DumpResult(dumpWithFork(path), path ?: "")
    }

    override fun isDumpEnabled(): Boolean {
       return supported
    }
}
