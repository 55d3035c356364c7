package com.dalveren.apm.base.freereflect

import android.os.Build

/**
 * Lifts the hidden-API restriction for the classes whose signatures start with the given prefix
 * (e.g. "Landroid/os/Looper"), through the runtime's own exemption list. Returns false where
 * that is not possible; no restriction exists before Android 9.
 */
object FreeReflection {

    fun unlockHiddenApi(prefix: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true
        }
        return try {
            val runtimeClass = Class.forName("dalvik.system.VMRuntime")
            val runtime = runtimeClass.getDeclaredMethod("getRuntime").invoke(null)
            runtimeClass.getDeclaredMethod("setHiddenApiExemptions", Array<String>::class.java)
                .invoke(runtime, arrayOf(prefix))
            true
        } catch (t: Throwable) {
            false
        }
    }
}
