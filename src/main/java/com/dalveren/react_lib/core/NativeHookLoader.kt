/*
 * Loads the apmhook native library once. A failure is logged and clears the flag, so the next call
 * tries the load again.
 */
package com.dalveren.react_lib.core

object NativeHookLoader {

    const val TAG: String = "HookGlobal"
    const val LIB_NAME: String = "apmhook"

    @Volatile
    var loaded: Boolean = false

    @Synchronized
    fun ensureLoaded(): Boolean {
        if (loaded) {
            return true
        }

        loaded = true
        try {
            System.loadLibrary(LIB_NAME)
        } catch (t: Throwable) {
            ApmLogger.logErrorWithThrowable(TAG, t)
            loaded = false
        }
        return loaded
    }
}
