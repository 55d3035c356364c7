package com.dalveren.react_lib.core

import android.os.Build

/**
 * Looper.setObserver exists from Android 10 (API 29); older systems only have the printer.
 */
object LooperObserverSupport {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
