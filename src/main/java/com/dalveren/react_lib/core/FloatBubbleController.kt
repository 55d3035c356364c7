package com.dalveren.react_lib.core

import android.app.Activity
import android.view.View

/** The native call bubble (FloatBubbleManager): an overlay window when allowed, else inside the current page. */
interface FloatBubbleController {
    fun showBubble(activity: Activity, view: View?)
    fun requestOverlayPermission(activity: Activity, requestCode: Int)
    fun stopAllBubbles(activity: Activity)
    fun canDrawOverlays(activity: Activity): Boolean
    fun showSystemBubble(activity: Activity, view: View?)
    fun setBubbleListener(listener: Listener)
    fun refreshBubble(activity: Activity, view: View?)
    fun isBubbleShowing(): Boolean
    fun showActivityBubble(activity: Activity, view: View?)
    fun isSystemBubbleShowing(): Boolean
    fun isActivityBubbleShowing(): Boolean
    fun stopSystemBubble(activity: Activity)
    fun updateActivityBubbleView(activity: Activity, view: View?)
    fun updateSystemBubbleView(activity: Activity, view: View?)
    fun stopActivityBubble(activity: Activity)
    fun openBubbleSettings(activity: Activity, view: View?)
    fun clearBubbleListener(listener: Listener)
}
