/*
 * Starts the native crash handler and resolves Java Thread objects from a name or a native peer
 * value. bridgeInit hands over the package name and listener, then runs setup; getThreadByName
 * searches a fresh snapshot of live threads.
 */
package com.dalveren.apm.crash.monitor.bridge

import android.os.Looper
import android.text.TextUtils
import androidx.annotation.Keep
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.crash.monitor.util.Stacks
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ThreadPeerReader

internal object NativeCrashBridge {
    private const val TAG = "NativeCrashCatcher"

    fun bridgeInit(
        id: Int,
        listener: ICrashListener
    ): Boolean {
        var success = true
        try {
            val pkgName = ApmContext.application.packageName
            // nativeInit runs before nativeSetup; if it throws, setup is skipped and false is
            // returned.
            nativeInit(pkgName, listener)
            nativeSetup(id)
        } catch (e: Throwable) {
            ApmLogger.logError(TAG, "[bridgeInit] error:", e)
            success = false
        }
        return success
    }

    @Keep
    @JvmStatic
    fun getThreadByName(threadName: String): Thread? {
        // A peer of -1 selects the name search below.
        return getThreadByName(threadName, -1)
    }

    @Keep
    @JvmStatic
    fun getThreadByName(threadName: String, threadPeer: Long): Thread? {
        if (TextUtils.isEmpty(threadName)) {
            return null
        }

        var targetThread: Thread? = null
        // The main thread comes from the main Looper without scanning the snapshot.
        if ("main" == threadName) { // main thread
            targetThread = Looper.getMainLooper().thread
        } else {
            val keys: Array<Thread> = try {
                Stacks.threadStackTraces().keys.toTypedArray()
            } catch (e: Exception) {
                ApmLogger.logError(TAG, "Dump thread traces error.", e)
                arrayOf()
            }

            // With a positive peer, the name is only checked for emptiness and "main"; matching is
            // by peer alone.
            if (threadPeer > 0) { // look up by native peer
                // Loops do not stop at a match, so the last matching thread in the snapshot wins;
                // e.g. with two threads named worker, the later one is returned.
                for (thread in keys) {
                    if (threadPeer == ThreadPeerReader.getNativePeer(thread)) {
                        ApmLogger.debug(TAG, "Find it.$threadName")
                        targetThread = thread
                    }
                }
            } else { // look up by thread name
                for (thread in keys) {
                    if (thread.name == threadName) {
                        ApmLogger.debug(TAG, "Find it.$threadName")
                        targetThread = thread
                    }
                }
            }
        }

        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "ThreadName: $threadName, Thread: $targetThread")
        }
        return targetThread
    }

    // native methods
    @Keep
    @JvmStatic
    private external fun nativeInit(packageName: String, handler: ICrashListener)

    @Keep
    @JvmStatic
    private external fun nativeSetup(curVersion: Int)
}
