/*
 * Checks location permissions with ContextCompat.checkSelfPermission and treats access as granted
 * only on PERMISSION_GRANTED. The general access check picks which permission to test from the API
 * level, while a separate check always tests fine location.
 */
package com.dalveren.react_lib.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.content.ContextCompat.checkSelfPermission

/**
 * Used to manage and process location permissions.
 */
object LocationPermissions {

  const val FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
  const val BACKGROUND_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION

  @JvmStatic
  fun hasLocationAccess(context: Context): Boolean {
    // On Android 10 (Q) and later, only the background permission counts here, so an app holding
    // just fine location gets false; below Q, fine location is enough.
    val manifestPermission = if (SDK_INT >= Build.VERSION_CODES.Q) {
      BACKGROUND_LOCATION_PERMISSION
    } else {
      FINE_LOCATION_PERMISSION
    }
    return checkSelfPermission(context, manifestPermission) == PERMISSION_GRANTED
  }

  @JvmStatic
  fun hasFineLocationPermission(context: Context): Boolean {
    return checkSelfPermission(context, FINE_LOCATION_PERMISSION) == PERMISSION_GRANTED
  }

  internal fun isBackgroundLocationPermission(permission: String): Boolean {
    return permission == BACKGROUND_LOCATION_PERMISSION
  }
}
