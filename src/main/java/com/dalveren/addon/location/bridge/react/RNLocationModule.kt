/*
 * Exposes location lookup to JavaScript as GALocation. initHelper builds a LocationRequestHelper
 * from the location service, a permission handler for the host's context, and the host itself, and
 * builds no helper when there is no host. getLocation parses its JSON params on the UI thread and
 * hands the request to the helper along with a PromiseResolver. Activity results are forwarded to
 * the same helper, while new intents are ignored.
 */
package com.dalveren.addon.location.bridge.react

import android.content.Intent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.LocationService
import com.dalveren.react_lib.core.LocationRequest2
import com.dalveren.react_lib.core.LocationRequestHelper
import com.dalveren.react_lib.core.LocationResponse
import com.dalveren.react_lib.core.PermissionAddon

@ReactModule(name = RNLocationModule.NAME)
class RNLocationModule(
    context: ReactApplicationContext,
    private val provider: LocationService,
    private val permissionAddon: PermissionAddon
) : ReactBaseActivityResultModule<LocationRequestHelper>(context) {
  companion object {
    const val NAME = "GALocation"
  }

  override fun initHelper(host: IReactHost?): LocationRequestHelper? {
    return if (host != null) {
      // The permission handler is fetched for this particular host's context each time a helper is
      // built.
      val activesInfos = permissionAddon.getPermissionHandler(host.context)
      LocationRequestHelper(provider, activesInfos, host)
    } else {
      null
    }
  }

  override fun getName(): String {
    return NAME
  }

   /**
     * Initiates a Location request.
     *
     * @param promise a promise object containing the [LocationResponse].
     */
  @ReactMethod
  fun getLocation(reactTag: Int, params: String?, promise: Promise) {
    // Parsing, the tag check and the helper call all run inside this UI-thread block, so the
    // promise is settled from there.
    UiThreadUtil.runOnUiThread {
      val responseHandler = PromiseResolver<LocationResponse>(promise)
      val locationParams = JsonModel.fromJsonString(params, LocationRequest2::class.java)
      // The helper is looked up only after params parse and the tag matches; otherwise it stays
      // null and the fallback below runs.
      val helper = if (null != locationParams && isMatchingReactTag(reactTag)) getHelper() else null
      if (null != locationParams && helper != null) {
        helper.requestLocation(locationParams, responseHandler)
      } else {
        // Answered as a failure like any other outcome, so the promise is resolved, never rejected.
        LocationRequestHelper.LocationCallback2(responseHandler).onNoLocation()
      }
    }
  }

  /**
   * Without a helper, for example when initHelper had no host, the result is dropped.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    getHelper()?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onNewIntent(intent: Intent?) {}
}
