package com.dalveren.react_lib.core

import android.app.Activity
import android.view.View

/** The app's native (non-PiP) call bubble, as FloatingBubbleProvider drives it. */
interface NativeFloatingBubbleProvider {
    fun showBubble(activity: Activity, view: View)
    fun hideBubble(activity: Activity)
    fun startBubble(activity: Activity, view: View?)
    fun isReady(): Boolean
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
}
