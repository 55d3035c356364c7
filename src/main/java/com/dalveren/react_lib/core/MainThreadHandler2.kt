/*
 * Singleton giving one shared main-looper Handler and a check of whether the calling thread runs
 * the main looper.
 */
package com.dalveren.react_lib.core

import android.os.Handler
import android.os.Looper

object MainThreadHandler2 {

    fun getMainHandler(): Handler {
        return sHandler
    }

    fun isMainThread(): Boolean {
        val mainLooper = Looper.getMainLooper()
        return mainLooper == Looper.myLooper()
    }

    private val sHandler: Handler = Handler(Looper.getMainLooper())
}
