/*
 * Loads the native hook library and initializes it with the device SDK level, at most once per
 * process.
 */
package com.dalveren.apm.base.apmhook

import android.os.Build
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.NativeHookLoader

object ApmHook {
    private const val TAG = "ApmHook"
    @Volatile
    var inited = false

    @Synchronized
    fun init() {
        if (inited) {
            ApmLogger.debug(TAG, "apmhook inited")
            return
        }
        // The flag is set before loading, so a failed load or a failed native init is not retried.
        inited = true
        if (NativeHookLoader.ensureLoaded()) {
            // runCatching swallows any throwable from the native call, and its Int result is
            // ignored.
            runCatching {
                nativeInit(Build.VERSION.SDK_INT)
            }
        }
    }

    private external fun nativeInit(level: Int): Int
}
