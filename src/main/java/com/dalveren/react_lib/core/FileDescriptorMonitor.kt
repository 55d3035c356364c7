/*
 * Detects when the process has run out of file descriptors, reports it once and can list the
 * descriptors that are open. checkTooManyOpenFiles and handleIOException both set the shared
 * fdExhausted flag, which is never cleared. handleIOException also calls reportOnce, which calls
 * EnvBridge.increaseFdLimit only the first time. runWithFdRetry repeats a block only while
 * handleIOException returns true, so there is at most one retry. dumpOpenFds reads /proc/self/fd
 * on its own and returns an empty string on failure.
 */
package com.dalveren.react_lib.core

import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import java.io.File
import java.io.IOException

object FileDescriptorMonitor {

    const val MAX_FD_LIMIT = 1024
    const val FD_DIR_PATH = "/proc/self/fd"
    const val TOO_MANY_FILES_MSG = "(Too many open files)"

    @Volatile
    private var reported = false

    @Volatile
    private var fdExhausted = false

    /**
     * Synchronized so that only the first caller sees reported as false; that caller triggers
     * increaseFdLimit and gets true, and every later call gets false.
     */
    @Synchronized
    fun reportOnce(): Boolean {
        if (!reported) {
            reported = true
            EnvBridge.increaseFdLimit()
            return true
        }
        return false
    }

    /**
     * Looks at the throwable's message and at most two nested causes. For example, an IOException
     * wrapping a cause whose message ends in "(Too many open files)" matches on the second pass. A
     * chain that ends early stops at the break.
     */
    fun checkTooManyOpenFiles(throwable: Throwable) {
        var cur = throwable
        var count = 0

        // Walk at most three levels of the cause chain
        while (count < 3) {
            count++
            val msg = cur.message

            if (msg != null && msg.contains(TOO_MANY_FILES_MSG)) {
                fdExhausted = true
                return
            }

            cur = cur.cause ?: break
        }
    }

    /**
     * Each entry is written as "name:target", using "???" when the link can't be resolved, with
     * entries separated by newlines. Because count is checked after appending, the output holds at
     * most 1025 entries. Any exception leaves whatever was built so far.
     */
    fun dumpOpenFds(): String {
        val sb = StringBuilder()
        try {
            val fdDir = File(FD_DIR_PATH)
            val files = fdDir.listFiles { _, name ->
                TextUtils.isDigitsOnly(name)
            }
            if (files != null) {
                var count = 0
                for (index in files.indices) {
                    val file = files[index]
                    ++count
                    var path: String? = null
                    try {
                        path = if (SdkVersions.isAtLeastLollipop()) {
                            Os.readlink(file.absolutePath)
                        } else {
                            file.canonicalPath
                        }
                    } catch (exception: Exception) {
                        // ignore
                    }
                    sb.append(file.name)
                        .append(":")
                        .append(path?.trim() ?: "???")
                    if (count > MAX_FD_LIMIT) {
                        break
                    } else if (count < files.size) {
                        sb.append("\n")
                    }
                }
            }
        } catch (exception: Exception) {
            // ignore
        }
        return sb.toString()
    }

    /**
     * Returns true only above 95% of the heap maximum: 190 of 200 MB gives exactly 0.95, which
     * returns false.
     */
    fun isMemoryNearlyFull(): Boolean {
        val runtime = Runtime.getRuntime()

        val used = runtime.totalMemory() - runtime.freeMemory()
        val max = runtime.maxMemory()

        val usedRatio = used / max.toFloat()

        return usedRatio > 0.95f
    }

    /**
     * Exceptions other than IOException propagate at once. After the first EMFILE or ENFILE
     * failure, fdExhausted is set, so a second failure returns false and ends the loop.
     */
    @Synchronized
    fun runWithFdRetry(block: () -> Unit) {
        while (true) {
            try {
                block()
                return   // success
            } catch (e: IOException) {
                val retry = handleIOException(e)

                // retry once then stop retry
                if (!retry) {
                    return
                }
            }
        }
    }

    /**
     * Only the first EMFILE (per-process limit) or ENFILE (system-wide limit) cause, seen while
     * the flag is still clear, can return true. Checking isFdExhausted first keeps later errors
     * from reaching reportOnce.
     */
    @Synchronized
    fun handleIOException(e: IOException): Boolean {
        val cause = e.cause
        if (SdkVersions.isAtLeastLollipop() &&
            cause is ErrnoException &&
            !isFdExhausted() &&
            (cause.errno == OsConstants.EMFILE || cause.errno == OsConstants.ENFILE)
        ) {
            fdExhausted = true
            return reportOnce()
        }
        return false
    }

    fun getFdLimit(): Int {
        return EnvBridge.getMaxFdCount()
    }

    fun isFdExhausted(): Boolean {
        return fdExhausted
    }
}
