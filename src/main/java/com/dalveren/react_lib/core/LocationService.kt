/*
 * Declares a location contract: requestLocation starts a lookup with a permission manager and
 * listener, and onActivityResult takes returning activity results.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

interface LocationService {
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
  fun requestLocation(
      activity: Activity?,
      permissionProvider: PermissionManager,
      noLocationServiceHint: Boolean,
      isWeb: Boolean,
      listener: LocationCallback2
  )
}
