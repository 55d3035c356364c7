/*
 * Exposes location lookup to the bridge as getLocation. Each call asks the provider for a location
 * on the module's context, cast to Activity, and an adapter turns the outcome into a
 * LocationResponse for the web promise.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent

internal class LocationBridgeModule(
    context: Context?,
    private val provider: LocationProvider,
    private val permissionProvider: PermissionHandler
) : BaseBridgeModule<LocationRequest2, LocationResponse>(
    context,
    LocationRequest2::class.java,
    LocationResponse::class.java
) {
  override fun getModuleName(): String = "getLocation"

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // The base class sees each activity result first, then the provider.
    super.onActivityResult(activity, requestCode, resultCode, data)
    provider.onActivityResult(activity, requestCode, resultCode, data)
  }

  override fun onBridgeCalled(request: LocationRequest2?) {
    val callback = getWebPromise()
    // A null request makes the no-location-service hint false.
    provider.requestLocation(
        context as Activity,
        permissionProvider,
        request?.component1() ?: false,
        isWeb = true,
        listener = LocationCallbackAdapter(callback))
  }

  /**
   * Success puts status 1 with coordinates, cancel puts status 2 with zeros, and error puts status
   * 0 with the error code. A null callback drops the outcome.
   */
  private class LocationCallbackAdapter(private val callback: KeyedSetter<LocationResponse>?) :
      LocationListener2 {

    override fun onLocationReceived(lat: Double, lon: Double) {
      callback?.put(LocationResponse(1, lat, lon, 0))
    }

    override fun onCancelled() {
      callback?.put(LocationResponse(2, 0.0, 0.0, 0))
    }

    override fun onError(errorCode: Int) {
      callback?.put(LocationResponse(0, 0.0, 0.0, errorCode))
    }
  }
}
