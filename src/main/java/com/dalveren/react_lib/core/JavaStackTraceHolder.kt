package com.dalveren.react_lib.core

/**
 * A Java thread's stack; described one frame a line.
 */
class JavaStackTraceHolder(private val stack: Array<StackTraceElement>) : StackSample {
    override fun describe(): String = stack.joinToString("\n") { it.toString() }
}
