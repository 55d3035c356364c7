package com.dalveren.react_lib.core

import java.io.InputStream
import java.util.LinkedList

/** Reads text lines from a stream: only lines the filter accepts, the last [limit] of them, until the timeout passes. */
class LogLineReader(private val src: InputStream) {
    private var filter: ((String) -> Boolean)? = null
    private var limit = Int.MAX_VALUE
    private var timeoutMs = 0L

    fun withFilter(filter: ((String) -> Boolean)?) = apply { this.filter = filter }

    fun withLimit(limit: Int) = apply { this.limit = limit }

    fun withTimeout(ms: Long) = apply { timeoutMs = ms }

    fun readAll(): String {
        val deadline = if (timeoutMs > 0) System.currentTimeMillis() + timeoutMs else Long.MAX_VALUE
        val lines = LinkedList<String>()
        src.bufferedReader().use { reader ->
            while (System.currentTimeMillis() < deadline) {
                val line = reader.readLine() ?: break
                if (filter?.invoke(line) == false) continue
                lines.add(line)
                if (lines.size > limit) lines.removeFirst()
            }
        }
        return lines.joinToString("\n")
    }
}
