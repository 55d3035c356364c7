/*
 * Shows a floating window over other apps when overlay permission is granted, and hides or reshows
 * it as the app's page state changes. start tries to show the window, optionally opening the
 * system permission screen, and registers the page state listener; dispose hides the window and
 * unregisters the listener. The listener hides the window on BACKGROUND and, on any other state,
 * shows it again if it is not visible.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.activity.PageState
import com.dalveren.apm.ui.window.FloatWindowManager

class OverlayPermissionHelper2(private val floatWindowManager: FloatWindowManager) {
    private var overlayVisible: Boolean = false
    /**
     * Guards against adding the listener twice when start is called repeatedly; dispose clears it.
     */
    private var listening: Boolean = false

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission(context: Activity) {
        context.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + ApmContext.context.packageName)
            ),
            REQUEST_CODE_OVERLAY
        )
    }

    fun start(context: Activity?, requestPermissionIfNeed: Boolean) {
        showIfPermitted(context, requestPermissionIfNeed)
        if (!listening) {
            listening = true
            LifecycleManager.addStateListener(pageStateListener)
        }
    }

    private fun hideFloatWindow() {
        floatWindowManager.hideWindow()
        overlayVisible = false
    }

    private fun showIfPermitted(
        context: Activity?,
        requestPermissionIfNeed: Boolean
    ): Boolean {
        if (needsOverlayPermission()) {
            if (requestPermissionIfNeed && context != null) {
                requestOverlayPermission(context)
            }
            // Without permission nothing is shown, and overlayVisible keeps its previous value.
            return false
        }
        // The result of showWindow is kept, so a failed show leaves overlayVisible false and the
        // next non-background state tries again.
        overlayVisible = floatWindowManager.showWindow()
        return overlayVisible
    }

    private val pageStateListener = object : PageStateObserver {
        /**
         * 应用页面改变事件
         *
         * @param from 源页面状态
         * @param to   目标页面状态
         */
        override fun onStateChanged(from: PageState, to: PageState) {
            if (to == PageState.BACKGROUND) {
                if (overlayVisible) {
                    hideFloatWindow()
                }
            } else {
                if (!overlayVisible) {
                    // show window when application come to foreground.
                    showIfPermitted(null, false)
                }
            }
        }
    }

    fun dispose() {
        hideFloatWindow()
        if (listening) {
            listening = false
            LifecycleManager.removeStateListener(pageStateListener)
        }
    }

    private fun needsOverlayPermission(): Boolean {
        // Below API 23 overlays need no runtime grant, so this returns false there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
            ApmContext.context
        )
    }

    companion object {
        /**
         * Request code passed to startActivityForResult; the calling activity receives it back in
         * onActivityResult.
         */
        const val REQUEST_CODE_OVERLAY: Int = 2
    }
}
