/*
 * Bit flags for performance monitoring categories, plus a lookup from config names to flags; flags
 * can be ORed into one Long mask.
 */
package com.dalveren.react_lib.core

object PerfCategoryFlags {

  /**
   * Each flag is a distinct power of two, so FPS or IO gives 130 with both bits testable.
   */
  const val BLOCK = 1L
  const val FPS = 2L
  const val STARTUP = 4L
  const val ACTIVITY = 8L
  const val REACT = 16L
  const val MEMORY_LEAK = 32L
  const val MEMORY_CEILING = 64L
  const val IO = 128L
  const val SQLITE = 256L
  const val FILE_INFO = 512L
  const val STORAGE = 1024L
  const val NETWORK = 2048L
  const val OKTCP = 4096L
  const val THREAD = 8192L
  const val CRASH = 16384L
  const val VM = 32768L
  const val USER_BEHAVIOR = 65536L
  const val REACT_PAGE = 131072L

  /**
   * Some names share a flag: react and react_block give REACT, okhttp and url_connection give
   * NETWORK.
   */
  val categoryFlagsByName: HashMap<String, Long> = hashMapOf(
    "storage" to STORAGE,
    "memory_leak" to MEMORY_LEAK,
    "memory_ceiling" to MEMORY_CEILING,
    "io" to IO,
    "sqlite" to SQLITE,
    "file_info" to FILE_INFO,
    "fps" to FPS,
    "react" to REACT,
    "react_block" to REACT,
    "react-page" to REACT_PAGE,
    "block" to BLOCK,
    "thread" to THREAD,
    "activity" to ACTIVITY,
    "startup" to STARTUP,
    "okhttp" to NETWORK,
    "oktcp" to OKTCP,
    "url_connection" to NETWORK,
    "vm" to VM,
    "crash" to CRASH,
    "user_behavior" to USER_BEHAVIOR
  )

  /**
   * Long.MAX_VALUE sets every bit but the sign bit, so it includes each flag.
   */
  const val ALL = Long.MAX_VALUE
}
