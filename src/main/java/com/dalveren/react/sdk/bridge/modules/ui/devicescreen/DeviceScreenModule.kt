/*
 * Exposes the screen helper to JavaScript as the GADeviceScreen module. Each bridge method moves
 * onto the UI thread, where window flags and attributes must be changed. It then checks that the
 * caller's reactTag matches this module. On a match it parses the JSON params with Gson and
 * delegates to the helper, which resolves the promise; a mismatched tag resolves an error response
 * instead.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = DeviceScreenModule.NAME)
open class DeviceScreenModule(context: ReactApplicationContext) :
    ReactBaseModule<DeviceScreenHelper>(context) {

  @ReactMethod
  open fun enabledAutoLock(reactTag: Int, params: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val promiseResolver = PromiseResolver<DataResponse<Jsonable>>(promise)
      if (isMatchingReactTag(reactTag)) {
        val message = GsonUtil.GSON.fromJson(params, DeviceScreenAutoLockData::class.java)
        // A null activity, or a params string that Gson maps to null, reaches the helper
        // unchanged, and the helper turns either into an error response.
        getHelper()?.enableAutoLock(currentActivity, message, promiseResolver)
      } else {
        promise.resolve(DataResponse.error<Jsonable>().toJson())
      }
    }
  }

  @ReactMethod
  open fun resetBrightness(reactTag: Int, params: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val promiseResolver = PromiseResolver<DataResponse<Jsonable>>(promise)
      if (isMatchingReactTag(reactTag)) {
        // params is not read here, since a reset needs no input; the helper restores the system
        // brightness.
        getHelper()?.resetBrightness(currentActivity, promiseResolver)
      } else {
        promiseResolver.resolve(DataResponse.error<Jsonable>())
      }
    }
  }

  @ReactMethod
  open fun setBrightness(reactTag: Int, params: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val promiseResolver = PromiseResolver<DataResponse<Jsonable>>(promise)
      if (isMatchingReactTag(reactTag)) {
        // Brightness is validated in the helper, so a value outside 0 to 1 still parses here and
        // comes back as an error response.
        val message = GsonUtil.GSON.fromJson(params, DeviceScreenBrightnessData::class.java)
        getHelper()?.setBrightness(currentActivity, message, promiseResolver)
      } else {
        promiseResolver.resolve(DataResponse.error<Jsonable>())
      }
    }
  }

  /**
   * The helper takes no host, because it receives the activity with each call.
   */
  override fun initHelper(host: IReactHost?): DeviceScreenHelper {
    return DeviceScreenHelper()
  }

  override fun getName(): String {
    return NAME
  }

  companion object {
    const val NAME = "GADeviceScreen"
  }

}
