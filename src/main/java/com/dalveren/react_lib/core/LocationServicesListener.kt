package com.dalveren.react_lib.core

import android.app.Activity

/**
 * The live chat page's location hints: the service prompt is shown, no permission hint text, and
 * the location service dialog goes straight on to the system settings.
 */
open class LocationServicesListener {
    open fun onLocationServicePromptResult(enabled: Boolean) {}

    open fun shouldShowLocationServicePrompt(isWeb: Boolean): Boolean = true

    open fun getPermissionHint(activity: Activity): String? = null

    open fun showLocationServiceDialog(activity: Activity, shown: Boolean, isWeb: Boolean, callback: LocationDialogCallback) {
        callback.onResult(!shown)
    }
}
