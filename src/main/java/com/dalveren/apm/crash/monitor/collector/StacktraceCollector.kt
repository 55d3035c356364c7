/*
 * Fills the stack-trace fields of a crash report, taking one of two paths depending on whether the
 * report builder marks the crash as native. For non-native crashes, collectField returns a
 * CrashReportData holding a Java or native trace (chosen by crash type), the exception name, the
 * message with the crash flag removed, and a hex hash of frame class and method names. For native
 * crashes it streams a JSON-style object straight into the crash file through EnvBridge descriptor
 * calls and returns null. Most helpers treat a top-level Error whose message holds the crash flag
 * specially; otherwise they read the throwable reached by following causes up to maxDepth levels.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import android.text.TextUtils
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.react_lib.core.ClassNameParser
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.apm.base.string.SizedStringBuilderFactory
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class StacktraceCollector : BaseReportFieldCollector(ReportField.STACK_TRACE) {

    /**
     * Number of cause levels unwrapCause follows: with 3, the chain A→B→C→D→E yields D, and A→B
     * yields B.
     */
    private val maxDepth = 3
    /**
     * Marker searched for in Error messages; its presence routes a throwable to the native trace
     * handling, and it is stripped from the reported message.
     */
    private val crashFlag = "[apm crash flag]"
    /**
     * A frame whose text contains any of these resets the native trace collected so far.
     */
    private val ignoredFrames = arrayListOf<String>(
        "InvokeUserSignalHandler",
        "__kernel_rt_sigreturn"
    )

    /**
     * Writes the class and method name of every frame across the whole cause chain, with no
     * separators, into the open descriptor. This is the same sequence that computeStackTraceHash
     * concatenates.
     */
    private fun writeClassAndMethodNames(throwable: Throwable?, fd: Int) {
        var th = throwable
        while (th != null) {
            val traceElements: Array<StackTraceElement> = th.stackTrace
            for (element in traceElements) {
                val className = element.className
                EnvBridge.writeFile(className, fd)
                val methodName = element.methodName
                EnvBridge.writeFile(methodName, fd)
            }
            th = th.cause
        }
    }

    private fun buildJavaStackTrace(throwable: Throwable?): String {
        val stacktraceListToString = mutableListOf<String>()

        // A null throwable gives an empty trace; otherwise the frames come from the throwable up
        // to three causes deep, not from the top one.
        val th = throwable?.unwrapCause(maxDepth) ?: return ""

        // A flagged Error at that depth belongs to the native trace, so the Java trace is left
        // empty.
        if (th is Error && th.message?.contains(crashFlag) == true) {
            return ""
        }

        for (traceElement in th.stackTrace) {
            stacktraceListToString.add(traceElement.toString())
        }

        return stacktraceListToString.joinToString("\n")
    }

    private fun buildNativeStackTrace(throwable: Throwable?): String {
        val stacktraceListToString = mutableListOf<String>()

        // Only a top-level Error carrying the flag yields a native trace; any other input gives an
        // empty string.
        if (throwable == null || throwable !is Error) {
            return ""
        }

        if (throwable.message?.contains(crashFlag) != true) {
            return ""
        }

        // A flagged Error cause one level down is preferred over the outer Error; an unflagged or
        // non-Error cause leaves the outer one in use.
        val th = if(throwable.cause != null && throwable.cause is Error){
            throwable.cause?.takeIf { it.message?.contains(crashFlag) == true } ?: throwable
        }else{
            throwable
        }

        for (traceElement in th.stackTrace) {
            val rustTrace = traceElement.toString()

            // Frames from apmCrash.so are dropped without affecting the collected list.
            if (rustTrace.contains("apmCrash.so")) {
                continue
            }

            // a signal handler frame drops the frames collected before it
            if (ignoredFrames.any { traceElement.toString().contains(it) }) {
                stacktraceListToString.clear()
                continue
            }

            // only class names made of four space-separated parts are kept
            val thread: List<String> = traceElement.className.split(" ")

            if (thread.size != 4) {
                continue
            }

            // The third space-separated part is run through ClassNameParser, and its label after
            // parse becomes the last column.
            val parser = ClassNameParser(thread[2])
            parser.parse()
            val se: String = parser.label


            val skipIndex = 2
            // Rebuilds the class name without the third part, so "a b c d" becomes "a b d",
            // followed by the file name and the parsed label.
            val newName: String = traceElement.className.split(" ").filterIndexed { index, _ -> index != skipIndex }.joinToString(" ")

            val info = "${newName} ${traceElement.fileName} ${se}"

            stacktraceListToString.add(info)
        }

        return stacktraceListToString.joinToString("\n")
    }
    /**
     * A flagged top-level Error supplies its own message; otherwise the unwrapped cause does. A
     * null throwable or message gives an empty string, and the flag text is always removed.
     */
    private fun getStackTraceMessage(throwable: Throwable?): String {
        val th: Throwable? = when {
            throwable != null && throwable is Error && throwable.message?.contains(crashFlag) == true -> {
                throwable
            }
            else -> {
                throwable?.unwrapCause(maxDepth)
            }
        }

        return th?.message.orEmpty().replace(crashFlag, "")
    }

    /**
     * Produces an optional message line followed by printStackTrace output of the unwrapped cause;
     * the string is taken before use closes the writer.
     */
    private fun buildStackTraceText(msg: String?, throwable: Throwable?): String {
        val sw = StringWriter()
        PrintWriter(sw).use { pw ->
            if (msg != null && !TextUtils.isEmpty(msg)) {
                pw.println(msg)
            }
            val th: Throwable? = throwable?.unwrapCause(maxDepth)
            th?.printStackTrace(pw)
            return sw.toString()
        }
    }

    /**
     * Concatenates class and method names over the full cause chain, not the unwrapped throwable,
     * and returns String.hashCode as hex. Line numbers and messages do not change the hash, so
     * crashes through the same frames group together.
     */
    private fun computeStackTraceHash(throwable: Throwable?): String {
        val hashBuilder: StringBuilder = SizedStringBuilderFactory(256).create()
        var current = throwable
        while (current != null) {
            val traceElements: Array<StackTraceElement> = current.stackTrace
            for (element in traceElements) {
                hashBuilder.append(element.className)
                hashBuilder.append(element.methodName)
            }
            current = current.cause
        }
        return Integer.toHexString(hashBuilder.toString().hashCode())
    }

    override fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?
    ): CrashReportData? {
        val throwable: Throwable? = reportBuilder.getThrowable()
        // Without a crash type nothing is collected and the field yields null.
        val crashType = reportBuilder.crashType ?: return null

        // The native path writes to the crash file and returns null, so no in-memory data is added
        // for it.
        return if (reportBuilder.isNativeCrash) {
            buildNativeCrashData(throwable, crashType, crashFile)
        } else {
            buildCrashData(throwable, crashType)
        }
    }

    override val order: ICollector.Order
        get() = ICollector.Order.FIRST

    // Follows the cause chain at most [deep] levels and returns the deepest throwable reached.
    private fun Throwable.unwrapCause(deep: Int): Throwable? {
        var cause: Throwable = this
        if (deep > 0) {
            // Each recursion lowers deep by one; when a throwable has no cause, the call returns
            // null and the current throwable is kept, so A with no cause returns A.
            var th = cause.cause?.unwrapCause(deep - 1)
            if (th != null) {
                cause = th
            }
        }
        return cause
    }

    /**
     * A flagged top-level Error reports its own class name; otherwise the unwrapped cause's class
     * is used, and null input gives "unknown".
     */
    private fun getExceptionName(throwable: Throwable?): String {
        return when {
            throwable != null && throwable is Error && throwable.message?.contains(crashFlag) == true ->
                throwable.javaClass.name
            else -> throwable?.unwrapCause(maxDepth)?.javaClass?.name ?: "unknown"
        }
    }

    override fun getFileName(): String {
        return "stacktrace.txt"
    }

    /**
     * Mirrors the StackTraceElement text form, for example cls.method(File.kt:12),
     * cls.method(Native Method) or cls.method(Unknown Source:5). Any throwable raised during
     * writing is caught, which can leave a frame partly written.
     */
    private fun writeStackTraceElement(traceElement: StackTraceElement, fd: Int) {
        try {
            EnvBridge.writeFile(traceElement.className, fd)
            EnvBridge.writeFile(".", fd)
            EnvBridge.writeFile(traceElement.methodName, fd)
            EnvBridge.writeFile("(", fd)
            if (traceElement.isNativeMethod) {
                EnvBridge.writeFile("Native Method", fd)
            } else if (traceElement.fileName != null) {
                if (traceElement.lineNumber >= 0) {
                    EnvBridge.writeFile(traceElement.fileName, fd)
                    EnvBridge.writeFile(":", fd)
                    EnvBridge.writeFile(traceElement.lineNumber.toString(), fd)
                } else {
                    EnvBridge.writeFile(traceElement.fileName, fd)
                }
            } else if (traceElement.lineNumber >= 0) {
                EnvBridge.writeFile("Unknown Source:", fd)
                EnvBridge.writeFile(traceElement.lineNumber.toString(), fd)
            } else {
                EnvBridge.writeFile("Unknown Source", fd)
            }
            EnvBridge.writeFile(")", fd)
        } catch (err: Throwable) {
        }
    }

    private fun buildCrashData(throwable: Throwable?, crashType: String): CrashReportData {
        val data = CrashReportData()

        // Crash types other than JAVA and NATIVE get no trace field, but the name, message and
        // hash are still set.
        when (crashType) {
            "JAVA" -> data.putString(ReportField.JAVA_STACK_TRACE, buildJavaStackTrace(throwable))
            "NATIVE" -> data.putString(ReportField.NATIVE_STACK_TRACE, buildNativeStackTrace(throwable))
        }

        data.putString(ReportField.STACK_TRACE_NAME, getExceptionName(throwable))
        data.putString(ReportField.STACK_TRACE_MESSAGE, getStackTraceMessage(throwable))
        data.putString(ReportField.STACK_TRACE_HASH, computeStackTraceHash(throwable))

        return data
    }

    private fun buildNativeCrashData(throwable: Throwable?, crashType: String, crashFile: File?): CrashReportData? {

        // A missing file or a negative descriptor from openFile returns null without writing
        // anything.
        if (crashFile == null) {
            return null
        }
        val filePath = crashFile.absolutePath

        val fd = EnvBridge.openFile(filePath)
        if (fd < 0) {
            return null
        }

        // The output is one object of four string fields, with commas written between the
        // writeField calls; the descriptor is closed only after the closing brace.
        EnvBridge.writeFile("{", fd)

        writeField(fd, ReportField.JAVA_STACK_TRACE) {
            writeJavaStackTrace(throwable, fd)
        }

        EnvBridge.writeFile(",", fd)

        writeField(fd, ReportField.STACK_TRACE_NAME) {
            writeExceptionName(throwable, fd)
        }

        EnvBridge.writeFile(",", fd)

        writeField(fd, ReportField.STACK_TRACE_MESSAGE) {
            writeStackTraceMessage(throwable, fd)
        }

        EnvBridge.writeFile(",", fd)

        writeField(fd, ReportField.STACK_TRACE_METHODS) {
            writeClassAndMethodNames(throwable, fd)
        }

        EnvBridge.writeFile("}", fd)

        EnvBridge.closeFile(fd)

        return null
    }

    /**
     * Emits "FIELD":" then whatever the block writes, then a closing quote, so the block's text
     * lands inside the quotes unchanged. Only the message passes through escapeJsonString.
     */
    private fun writeField(fd: Int, field: ReportField, block: () -> Unit) {
        EnvBridge.writeFile("\"", fd)
        EnvBridge.writeFile(field.toString(), fd)
        EnvBridge.writeFile("\"", fd)
        EnvBridge.writeFile(":", fd)
        EnvBridge.writeFile("\"", fd)
        block.invoke()
        EnvBridge.writeFile("\"", fd)
    }

    private fun writeJavaStackTrace(throwable: Throwable?, fd: Int) {
        throwable?.unwrapCause(maxDepth)?.let {
            // skip errors carrying the crash flag
            if (it is Error && it.message?.contains(crashFlag) == true) {
                return
            }
            // The separator is the two characters backslash and n, a JSON newline escape, and is
            // omitted after the last frame.
            val endIndex = it.stackTrace.size - 1
            it.stackTrace.forEachIndexed { index, traceElement ->

                writeStackTraceElement(traceElement, fd)

                if (index < endIndex) {
                    EnvBridge.writeFile("\\n", fd)
                }
            }
        }
    }

    private fun writeExceptionName(throwable: Throwable?, fd: Int) {
        EnvBridge.writeFile(getExceptionName(throwable), fd)
    }

    private fun writeStackTraceMessage(throwable: Throwable?, fd: Int) {
        EnvBridge.writeFile(escapeJsonString(getStackTraceMessage(throwable)), fd)
    }

    private fun escapeJsonString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
