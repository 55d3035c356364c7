/*
 * Writes a stripped heap dump only when soLoaded and stripDumpSupported both hold and fork dumps
 * are available. Otherwise it reports failure, with an empty path when no path was given.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.memorydump.dumper.BasicHeapDumper
import java.io.File

object StripHeapDumper : BasicHeapDumper(), CrashDumper {

  const val TAG = "StripHeapDumper"

  @JvmField
  val isSupported: Boolean =
      BasicHeapDumper.soLoaded && BasicHeapDumper.stripDumpSupported

  override fun isDumpEnabled(): Boolean {
    return isSupported
  }

  override fun dumpToFile(path: String?): CrashDumper.DumpResult {
    ApmLogger.info(TAG, "dump $path")
    if (!canDump()) return CrashDumper.DumpResult(false, "")
    val savePath = path ?: return CrashDumper.DumpResult(false, "")
    val fileName = File(savePath).name
    val newFileName = fileName.replace("dump", "dump_strip")
    // For example, /d/dump_1.hprof becomes /d/dump_strip_1.hprof. Every occurrence of the file
    // name in the path is replaced.
    val fullPath = savePath.replace(fileName, newFileName)
    // set output hprof name
    hprofName(fullPath)
    if (forkDumpSupported) {
      return CrashDumper.DumpResult(dumpWithHooks(fullPath), fullPath)
    }
    return CrashDumper.DumpResult(false, fullPath)
  }
}
