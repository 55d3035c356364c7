/*
 * Bridges a React location request to LocationService and turns each outcome into a
 * LocationResponse resolved through a PromiseResolver. requestLocation hands the host context, the
 * PermissionManager and a callback wrapping the resolver to the provider, which later reports
 * through onLocation, onError or onNoLocation. onActivityResult passes activity results on to the
 * provider with the same host context.
 */
package com.dalveren.react_lib.core

import android.content.Intent
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class LocationRequestHelper(
    val provider: LocationService,
    val permissionProvider: PermissionManager,
    val reactHost: IReactHost
) : ReactBaseModuleHelper() {
    fun requestLocation(request: LocationRequest2, promiseResolver: PromiseResolver<LocationResponse>) {
        // needPermission is nullable, so only an explicit true asks for permission and null counts
        // as false; the fourth argument is always false here.
        provider.requestLocation(reactHost.context,
            permissionProvider,
            request.needPermission == true,
            false,
            LocationCallback2(
                promiseResolver
            ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(reactHost.context, requestCode, resultCode, data)
    }

    /**
     * Every outcome resolves the promise and none rejects it: status 1 carries coordinates, while
     * status 0 carries an error code.
     */
    class LocationCallback2(private val resolver: PromiseResolver<LocationResponse>) : com.dalveren.react_lib.core.LocationCallback2 {
        override fun onError(error: Int) {
            resolver.resolve(
                LocationResponse(
                    status = 0,
                    error = error
                )
            )
        }

        override fun onLocation(latitude: Double, longitude: Double) {
            resolver.resolve(
                LocationResponse(
                    status = 1,
                    latitude = latitude,
                    longitude = longitude
                )
            )
        }

        /**
         * Having no location is reported like an error, with status 0 and the fixed code 4101.
         */
        override fun onNoLocation() {
            resolver.resolve(LocationResponse(
                status = 0,
                error = 4101
            ))
        }
    }
}
