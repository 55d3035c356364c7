/*
 * Exposes login and logout to JavaScript as the GALogin React Native module. initHelper wraps the
 * injected LoginDelegate in an AuthModuleHelper, and each bridge call goes to that helper only
 * when the React tag matches. Either call resolves its promise with null after acting, or rejects
 * it with the caught exception.
 */
package com.dalveren.addon.authentication.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react_lib.core.AuthModuleHelper
import com.dalveren.react_lib.core.JsonDefaults
import com.dalveren.react_lib.core.LoginDelegate
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest

@ReactModule(name = RNLoginModule.NAME)
class RNLoginModule(reactContext: ReactApplicationContext, private val provider: LoginDelegate) :
    ReactBaseModule<AuthModuleHelper>(reactContext) {
  /**
   * The host is ignored, so a helper is built around the same provider whether or not a host
   * exists.
   */
  override fun initHelper(host: IReactHost?): AuthModuleHelper {
    return AuthModuleHelper(provider)
  }

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun showLoginScreen(reactTag: Int, params: String?, promise: Promise) {
    // Any exception is reported through the promise, including the one thrown by currentActivity!!
    // when no activity is attached.
    try {
      // Gson returns null for null params, which the null check below treats as a request to skip.
      val helper = JsonDefaults.gson.fromJson(params, LoginRequest::class.java)
      // A null request or a mismatched tag skips the login, but the promise is still resolved as
      // if it succeeded.
      if (helper != null && isMatchingReactTag(reactTag)) {
        // When getHelper() gives null, nothing runs and the promise still resolves.
        getHelper()?.login(currentActivity!!, helper)
      }
      promise.resolve(null)
    } catch (assertName: Exception) {
      promise.reject(assertName)
    }
  }

  @ReactMethod
  fun logout(reactTag: Int, params: String?, promise: Promise) {
    try {
      // The params argument is never read here; only the tag decides whether the helper logs out.
      if (isMatchingReactTag(reactTag)) {
        getHelper()?.logout()
      }
      promise.resolve(null)
    } catch (assertName: Exception) {
      promise.reject(assertName)
    }
  }

  companion object {
    const val NAME = "GALogin"
  }
}
