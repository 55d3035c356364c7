package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Asks the user to turn the location service on; the answer returns to the handler under its service request code. */
internal class LocationSettingsLauncher(private val handler: LocationPermissionHandler) {
    fun launch(activity: Activity) {
        try {
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LocationPermissionHandler.REQUEST_CODE_LOCATION_SERVICE)
        } catch (e: Exception) {
            handler.fetchLocation(activity, true)
        }
    }
}
