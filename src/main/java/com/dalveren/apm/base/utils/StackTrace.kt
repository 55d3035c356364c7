/*
 * Turns a throwable or an array of stack frames into text, optionally dropping frames whose class
 * name starts with any given prefix. The throwable overloads either print the full trace through a
 * PrintWriter or hand its frames to the filtering overload. That overload falls back to a plain
 * newline join when no prefixes are given. getStackForSQLMonitor builds a trace at the call site
 * and filters out this object's own frames.
 */
package com.dalveren.apm.base.utils

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter

@Keep
object StackTrace {

    @JvmStatic
    @JvmOverloads
    fun getStack(throwable: Throwable = Throwable()): String {
        // printStackTrace writes the whole trace into the StringWriter, so the result includes the
        // throwable's header line and any cause chain, not only the frames.
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    @JvmStatic
    fun getStack(throwable: Throwable = Throwable(), ignorePackages: ArrayList<String>? = null): String {
        if (ignorePackages.isNullOrEmpty()) {
            return getStack(throwable)
        }
        // Only the frame array is passed on, so the filtered text has no header or cause lines.
        return getStack(throwable.stackTrace, ignorePackages)
    }

    @JvmStatic
    fun getStack(stackTrace: Array<StackTraceElement>, ignorePackages: ArrayList<String>? = null): String {
        if (ignorePackages.isNullOrEmpty()) {
            return getStack(stackTrace)
        }
        val old = StringBuilder()
        for (e in stackTrace) {
            val className = e.className
            var skip = false
            // A frame is dropped on the first prefix that matches; a prefix matches any class name
            // that begins with it, not just whole packages.
            for (ignore in ignorePackages) {
                if (className.startsWith(ignore)) {
                    skip = true
                    break
                }
            }
            if (skip) {
                continue
            }
            // Each kept frame ends with its own newline, unlike the unfiltered join, which has
            // none after the last frame.
            old.append(e).append("\n")
        }
        return old.toString()
    }

    @JvmStatic
    fun getStack(stackTrace: Array<StackTraceElement>): String {
        return stackTrace.joinToString("\n")
    }

    @JvmStatic
    fun getCurrentThreadName(): String {
        return Thread.currentThread().name
    }

    @JvmStatic
    fun getStackForSQLMonitor(): String {
        // The new Throwable captures the stack here, so its top frames belong to this object and
        // are removed by the prefix below.
        val stackTrace = Throwable().stackTrace
        val ignorePackages = ArrayList<String>().apply {
            add("com.dalveren.apm.base.utils.StackTrace")
        }
        return getStack(stackTrace, ignorePackages)
    }
}
