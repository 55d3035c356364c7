/*
 * Implements the status bar provider using platform resources and system UI flags. It falls back
 * to fixed heights when the system dimension is unavailable.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View

class StatusBarModuleProvider(private val context: Context) : IStatusBarModuleProvider {

    companion object {
        private const val DEFAULT_STATUS_BAR_HEIGHT_M = 24
        private const val DEFAULT_STATUS_BAR_HEIGHT = 25
    }

    override fun getStatusBarHeight(): Int {
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when no such resource exists, which skips to the fallback.
            if (resourceId > 0) {
                val value = TypedValue()
                context.resources.getValue(resourceId, value, true)
                // Raw dimension value as declared in the resource, not converted to pixels
                return TypedValue.complexToFloat(value.data).toInt()
            }
        } catch (e: Exception) {
            // Fall back to the default height below
        }
        // The fallback is 24 on Android M and later, and 25 before it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DEFAULT_STATUS_BAR_HEIGHT_M
        } else {
            DEFAULT_STATUS_BAR_HEIGHT
        }
    }

    override fun configureStatusBarStyle(activity: Activity, style: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            // Posting defers the change to the view's UI thread queue. The flags are read inside
            // the posted block so that other visibility bits stay intact.
            decorView.post {
                val flags = decorView.systemUiVisibility
                // Style 1 sets the light-status-bar bit, so flags of 0 become that flag's value.
                // Any other style clears only that bit.
                decorView.systemUiVisibility = if (style == 1) {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }
}
