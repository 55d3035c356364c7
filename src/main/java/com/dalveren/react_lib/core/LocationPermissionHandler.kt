/*
 * Carries one pending location request from the permission check to a single answer on a
 * LocationCallback2. requestLocation stores the callback and flags, then asks the permission
 * manager for the foreground location permission. A grant leads to fetchLocation either directly
 * or by way of the service prompt or settings screen, whose results return through
 * onActivityResult. fetchLocation queries the shared LSLocationPool and falls back to its cached
 * location. The stored callback is cleared as each outcome is delivered, so a later fetch for the
 * same request returns early.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.ixtefen.location.LocationService.LSLocationPool
import com.ixtefen.location.LocationService.LSLocationPoolCallback
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

/**
 * Handles location requests: permission results, the location service prompt and fetching.
 * Hint text and dialogs come from [locationServicesListener].
 */
internal class LocationPermissionHandler(
    val locationServicesListener: LocationServicesListener
) : LocationService {

    companion object {
        /**
         * onActivityResult matches these codes, so the host activity must forward its results here
         * for the flow to continue.
         */
        const val REQUEST_CODE_LOCATION_SERVICE = 332
        const val REQUEST_CODE_LOCATION_SETTINGS = 333
        const val FOREGROUND_LOCATION_KEY = "foreground_location"
    }

    /**
     * null means no request is waiting; a new requestLocation replaces any earlier listener.
     */
    private var callback: LocationCallback2? = null
    private var noLocationServiceHint = false
    private var isWeb = false
    private val settingsLauncher = LocationSettingsLauncher(this)

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LOCATION_SERVICE -> {
                // A cancelled prompt still fetches, which ends with a fresh location, the cached
                // one, or error 2.
                if (resultCode == Activity.RESULT_CANCELED) {
                    fetchLocation(activity, true)
                } else {
                    val isOpen = LocationManagerCompat.isLocationEnabled(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                    if (!isOpen) {
                        // The service is still off after the prompt, so the settings dialog opens
                        // with its shown flag set.
                        showLocationSettingsDialog(activity, true)
                    } else {
                        fetchLocation(activity, true)
                    }
                }
                // The listener learns only whether the prompt returned RESULT_OK, after the fetch
                // or dialog has been started.
                locationServicesListener.onLocationServicePromptResult(resultCode == Activity.RESULT_OK)
            }
            // resultCode is ignored; the fetch, with popupAlreadyShown set, works out whether the
            // service is now on.
            REQUEST_CODE_LOCATION_SETTINGS -> fetchLocation(activity, true)
        }
    }

    fun openLocationSettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
        } catch (e: Exception) {
            // If the settings screen cannot be started, the request still ends through a fetch.
            fetchLocation(activity, true)
        }
    }

    private fun handlePermissionResults(
        permissionResults: List<Boolean>?,
        activity: Activity,
        listener: LocationCallback2
    ) {
        // Granted if any entry is true; null results count as denied.
        val granted = permissionResults?.any { it }
        if (granted == true) {
            if (noLocationServiceHint) {
                fetchLocation(activity)
            } else if (!locationServicesListener.shouldShowLocationServicePrompt(isWeb)) {
                fetchLocation(activity, popupAlreadyShown = true)
            } else {
                val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isOpen = LocationManagerCompat.isLocationEnabled(locationManager)
                if (!isOpen) {
                    settingsLauncher.launch(activity)
                } else {
                    fetchLocation(activity, true)
                }
            }
        } else {
            // The callback is cleared first, so a stray later fetch cannot answer this request a
            // second time.
            callback = null
            listener.onNoLocation()
        }
    }

    override fun requestLocation(
        activity: Activity?,
        permissionProvider: PermissionManager,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: LocationCallback2
    ) {
        if (activity == null) {
            // Nothing is stored here, so an earlier pending callback stays in place.
            listener.onError(-1)
        } else {
            callback = listener
            this.noLocationServiceHint = noLocationServiceHint
            this.isWeb = isWeb
            val permissionKeys = listOf(FOREGROUND_LOCATION_KEY)
            val hintText = locationServicesListener.getPermissionHint(activity)
            val content = PermissionRequest2(permissionKeys, hintText)
            permissionProvider.requestPermissionsForActivity(
                activity,
                content,
                object : PermissionManager.PermissionResultListener {
                    override fun onPermissionResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: PopupTapAction
                    ) {
                        handlePermissionResults(permissionResults, activity, listener)
                    }
                }
            )
        }
    }

    fun fetchLocation(context: Activity, popupAlreadyShown: Boolean = false) {
        // The listener is captured now, so the answer goes to the request that started this fetch
        // even if callback changes meanwhile.
        val cb = callback ?: return
        // When true, a service error ends the request with error 2 rather than offering the
        // settings dialog again.
        val dialogShown = popupAlreadyShown || noLocationServiceHint
        LSLocationPool.getInstance().setBackgroundUpdating(false)
        LSLocationPool.getInstance().setForLookAround(false)
        LSLocationPool.getInstance().getLocation(object : LSLocationPoolCallback {
            override fun onLocationReceived(location: Location) {
                callback = null
                cb.onLocation(location.latitude, location.longitude)
            }

            override fun onLocationError(errorCode: Int) {
                // The cached location answers any error code, not only service errors.
                val cached = LSLocationPool.getInstance().cachedLocation
                if (cached == null) {
                    val isLocationServiceError = when (errorCode) {
                        4097,
                        4102,
                        4099,
                        4100 -> true
                        else -> false
                    }
                    // Only the four listed codes can lead to the settings dialog; every other code
                    // without a cache ends with error 2.
                    if (!isLocationServiceError) {
                        callback = null
                        cb.onError(2)
                    } else if (dialogShown) {
                        callback = null
                        cb.onError(2)
                    } else {
                        // The callback stays set so that the dialog's answer can still end the
                        // request.
                        showLocationSettingsDialog(context)
                    }
                } else {
                    callback = null
                    cb.onLocation(cached.latitude, cached.longitude)
                }
            }
        })
    }

    fun showLocationSettingsDialog(activity: Activity, locationSettingsDialogShown: Boolean = false) {
        locationServicesListener.showLocationServiceDialog(
            activity,
            locationSettingsDialogShown,
            isWeb,
            object : LocationDialogCallback {
                override fun onResult(positive: Boolean) {
                    if (positive) {
                        openLocationSettings(activity)
                    } else {
                        // Declining the dialog ends the pending request with error 2.
                        callback?.onError(2)
                        callback = null
                    }
                }
            }
        )
    }

    fun isWeb(): Boolean = isWeb
}
