/*
 * Wraps native file-descriptor and file-writing helpers behind a single enabled flag that init
 * sets. Each wrapper is a no-op until init succeeds and swallows any Throwable, so callers get -1,
 * false or nothing instead of an exception. A file is used as openFile, then any of writeFile,
 * writeMaps or writePthread with the returned descriptor, then closeFile.
 */
package com.dalveren.apm.crash.monitor.bridge

import android.os.Build
import androidx.annotation.Keep
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.FileDescriptorMonitor

internal object EnvBridge {
    private const val TAG = "EnvBridge"

    /**
     * Volatile so a result written by init on one thread is seen by wrappers on others; a later
     * failed init turns every wrapper off again.
     */
    @Volatile
    private var enabled = false

    fun init(): Boolean {
        enabled = try {
            // Any Throwable from the native call, including a link error, leaves enabled false.
            nativeInit(Build.VERSION.SDK_INT)
        } catch (t: Throwable) {
            ApmLogger.logError(TAG, "[init] error:", t)
            false
        }
        return enabled
    }

    fun increaseFdLimit() {
        if (enabled) {
            try {
                nativeIncreaseFdLimit()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * -1 means unknown: either disabled or the native call threw.
     */
    fun getMaxFdCount(): Int {
        return if (enabled) {
            try {
                nativeGetMaxFdCount()
            } catch (_: Throwable) {
                -1
            }
        } else {
            -1
        }
    }

    fun openFile(filePath: String): Int {
        if (enabled) {
            try {
                var fd = nativeOpenFile(filePath)
                // A negative descriptor is retried only when FileDescriptorMonitor.reportOnce()
                // returns true; if the second attempt is also negative, -1 is returned.
                if (fd < 0 && FileDescriptorMonitor.reportOnce()) {
                    // retry the open once
                    fd = nativeOpenFile(filePath)
                }
                if (fd >= 0) {
                    return fd
                }
            } catch (_: Throwable) {
            }
        }
        return -1
    }

    fun writeFile(data: String, fd: Int) {
        if (enabled) {
            try {
                nativeWriteFile(fd, data)
            } catch (_: Throwable) {
            }
        }
    }

    fun writeMaps(fd: Int) {
        if (enabled) {
            try {
                nativeWriteMaps(fd)
            } catch (_: Throwable) {
            }
        }
    }

    fun writePthread(fd: Int) {
        if (enabled) {
            try {
                nativeWritePthread(fd)
            } catch (_: Throwable) {
            }
        }
    }

    fun closeFile(fd: Int) {
        if (enabled) {
            try {
                nativeCloseFile(fd)
            } catch (_: Throwable) {
            }
        }
    }

    fun trace(belongFile: String, info: String): Boolean {
        if (enabled) {
            try {
                // Only this wrapper logs its failure; the others drop it silently.
                return nativeTrace(belongFile, info)
            } catch (t: Throwable) {
                ApmLogger.logError(TAG, "[trace] error:", t)
            }
        }
        return false
    }

    // native methods
    @Keep
    @JvmStatic
    private external fun nativeInit(version: Int): Boolean

    @Keep
    @JvmStatic
    private external fun nativeIncreaseFdLimit()

    @Keep
    @JvmStatic
    private external fun nativeGetMaxFdCount(): Int

    @Keep
    @JvmStatic
    private external fun nativeOpenFile(filePath: String): Int

    @Keep
    @JvmStatic
    private external fun nativeWriteFile(fd: Int, data: String)

    @Keep
    @JvmStatic
    private external fun nativeWriteMaps(fd: Int)

    @Keep
    @JvmStatic
    private external fun nativeWritePthread(fd: Int)

    @Keep
    @JvmStatic
    private external fun nativeCloseFile(fd: Int)

    @Keep
    @JvmStatic
    private external fun nativeTrace(belongFile: String, info: String): Boolean
}
