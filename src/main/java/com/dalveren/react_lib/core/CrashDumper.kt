/*
 * Contract for checking whether crash dumping is on and writing a dump to a file path.
 */
package com.dalveren.react_lib.core

interface CrashDumper {
  class DumpResult(var isSuccess: Boolean, var dumpFilePath: String)

  fun isDumpEnabled(): Boolean

  fun dumpToFile(dumpFilePath: String?): DumpResult
}
