/*
 * Applies an OrientationConfig to the held activity and web page: orientation 1 allows user
 * rotation, anything else locks portrait, and disableReload 1 turns reload off.
 */
package com.dalveren.react_lib.core

import android.content.pm.ActivityInfo

class ReloadOrientationHandler : WebPageHolder() {

    fun applyConfig(config: OrientationConfig?) {
        if (config == null) {
            return
        }
        // Any value other than 1 keeps reload enabled.
        val disableReload = config.disableReload == 1
        if (config.orientation == 1) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        webPageView?.setShouldEnableReload(disableReload.not())
    }

   
}
