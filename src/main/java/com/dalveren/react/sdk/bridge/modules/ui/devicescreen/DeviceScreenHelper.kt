/*
 * Applies screen changes requested from JavaScript to the given activity's window: it toggles the
 * keep-screen-on flag and sets or resets the window brightness. Each method resolves its
 * PromiseResolver once. It resolves with success after the window change, or with an error
 * carrying the exception message. Null arguments and out-of-range input therefore come back as
 * error responses instead of escaping.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import android.app.Activity
import android.view.WindowManager
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData

open class DeviceScreenHelper : ReactBaseModuleHelper() {

  fun enableAutoLock(activity: Activity?, message: DeviceScreenAutoLockData?,
                     promiseResolver: PromiseResolver<DataResponse<Jsonable>>) {
    try {
      activity!!.window.let {
        // An enabled auto lock lets the screen sleep, so the keep-on flag is cleared; disabling
        // auto lock adds the flag.
        if (message!!.isEnabled) {
          it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
          it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
      }
      promiseResolver.resolve(DataResponse.success())
    } catch (e: Exception) {
      promiseResolver.resolve(DataResponse.error(e.message ?: ""))
    }
  }

  fun resetBrightness(activity: Activity?, promiseResolver: PromiseResolver<DataResponse<Jsonable>>) {
    try {
      activity!!.window.also {
        val lp = it.attributes
        // A negative value falls back to the system brightness
        lp.screenBrightness = -1F
        // The edited attributes are assigned back to the window, because that assignment is what
        // makes the window apply the new brightness.
        it.attributes = lp
      }
      promiseResolver.resolve(DataResponse.success())
    } catch (e: Exception) {
      promiseResolver.resolve(DataResponse.error(e.message ?: ""))
    }
  }

  fun setBrightness(activity: Activity?, message: DeviceScreenBrightnessData?,
                    promiseResolver: PromiseResolver<DataResponse<Jsonable>>) {
    try {
      val brightness = message!!.brightness
      // The range check runs before the window is touched. A value of 1.5 throws here and the
      // caller gets an error whose text is this message; 0 and 1 themselves pass.
      if (brightness !in 0f..1f) {
        throw IllegalArgumentException("brightness must be between 0.0 to 1.0 (inclusive)")
      }
      activity!!.window.also {
        val lp = it.attributes
        lp.screenBrightness = brightness.toFloat()
        it.attributes = lp
      }
      promiseResolver.resolve(DataResponse.success())
    } catch (e: Exception) {
      promiseResolver.resolve(DataResponse.error(e.message ?: ""))
    }
  }
}
