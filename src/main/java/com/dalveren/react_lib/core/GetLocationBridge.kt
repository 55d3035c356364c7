package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent

internal class GetLocationBridge(context: Context,
                        private val provider: LocationService,
                        private val permissionProvider:
                        PermissionManager) :
        TypedRequestBase<GetLocationRequest, LocationResponse>(context,
                GetLocationRequest::class.java, LocationResponse::class.java) {

    /**
     * Status codes passed to LocationResponse: 1 for a location, 2 for none, 0 for an error with
     * its code. A null promise drops every result.
     */
    class LocationCallbackAdapter(private val webpromise: KeyedSetter<LocationResponse>?)
        : LocationCallback2 {
        override fun onNoLocation() {
            webpromise?.put(LocationResponse(2))
        }

        override fun onLocation(latitude: Double, longtitude: Double) {
            webpromise?.put(LocationResponse(1, longitude = longtitude, latitude = latitude))
        }

        override fun onError(error: Int) {
            webpromise?.put(LocationResponse(0, error = error))
        }
    }

    /**
     * Also forwards results to the location provider, so requests it started can finish.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        provider.onActivityResult(activity, requestCode, resultCode, data);
    }

    override fun onBridgeCalled(request: GetLocationRequest?) {
        val webPromise = webPromise
        // The context must be an Activity. A null request gives noLocationServiceHint false, so the
        // location service check stays on.
        provider.requestLocation(context as Activity, permissionProvider, noLocationServiceHint = request?.noLocationServiceHint ?: false,
                isWeb = true,
                listener = LocationCallbackAdapter(webPromise))
    }

    override fun getModuleName(): String {
        return "getLocation"
    }
}
