/*
 * Declares logcat reads that return text, one of them suspending, plus a command call taking an
 * argument list.
 */
package com.dalveren.react_lib.core

interface LogcatReader {
    fun readLogs(
        logcatReadNonBlocking: Boolean,
        bufferName: String?,
        priority: Char?,
        lines: Int?
    ): String

    fun executeCommand(args: List<String>?)
    suspend fun readLogcatAsync(): String?
}
