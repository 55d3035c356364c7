/*
 * Maps an integer type to a LogcatReader. TYPE_CUSTOM gives CustomLogger, while TYPE_LOGCAT or any
 * other value gives LogcatFromJava.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.logcat.LogcatFromJava

internal object LoggerFactory2 {
    const val TYPE_LOGCAT = 1
    const val TYPE_CUSTOM = 2
    @JvmStatic
    fun createLogger(type: Int): LogcatReader = when(type) {
        TYPE_CUSTOM -> CustomLogger()
        TYPE_LOGCAT -> LogcatFromJava()
        else -> LogcatFromJava()
    }
}
