/*
 * Bridges screenshot detection calls from JavaScript, under the module name GAScreenshotDetector,
 * to the injected provider.
 */
package com.dalveren.react.sdk.bridge.modules.app.screenshot

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = ScreenshotDetectionModule.NAME)
class ScreenshotDetectionModule(reactContext: ReactApplicationContext, val implementation: IScreenshotDetectionProvider) : ReactContextBaseJavaModule(reactContext) {

  companion object {
    const val NAME = "GAScreenshotDetector"
  }

  override fun getName() = NAME

  @ReactMethod
  fun registerDetection(reactTag: Int, param: String, promise: Promise) {
    // Arguments pass through unparsed. The provider interprets the tag and the string and settles
    // the promise, because nothing here resolves or rejects it.
    implementation.registerDetection(reactTag, param, PromiseResolver(promise))
  }

  @ReactMethod
  fun unregisterDetection(reactTag: Int, param: String, promise: Promise) {
    // Unregistering follows the same pass-through path, so matching it to an earlier register call
    // is left to the provider.
    implementation.unregisterDetection(reactTag, param, PromiseResolver(promise))
  }
}
