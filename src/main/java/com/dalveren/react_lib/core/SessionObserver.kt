package com.dalveren.react_lib.core

import android.content.Context

/** Watches the voice-call session from start of polling until stop. */
interface SessionObserver {
    fun observe(context: Context)
    fun dispose()
}
