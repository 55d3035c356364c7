/*
 * Bridges an EventThrottle to JavaScript as GAPeriodicEvent. Each method parses its JSON params
 * into a request and always resolves the promise with a BridgeResponse, never rejecting it. The
 * response is success only when the request has an event name and the provider call returns true.
 * Any exception from parsing or from the provider is swallowed and leaves the result as failure.
 */
package com.dalveren.addon.periodicevent.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.EventThrottle
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.StartPeriodicEventRequest
import com.dalveren.react_lib.core.StopPeriodicEventRequest

@ReactModule(name = RNPeriodicEventModule.NAME)
class RNPeriodicEventModule(
  reactContext: ReactApplicationContext,
  private val provider: EventThrottle
) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun startPeriodicEvent(params: String?, promise: Promise) {
    val result = PromiseResolver<BridgeResponse>(promise)
    // Starts false, so a failure at any step in the try block reports failure.
    var status = false
    try {
      // If params are missing or unparseable, reading eventName can throw, and the empty catch
      // turns that into a failure response.
      val request = JsonModel.fromJsonString(params, StartPeriodicEventRequest::class.java)
      // The && short-circuits, so emitThrottled is never called without an event name; its boolean
      // result becomes the response.
      status = request.eventName != null &&
        provider.emitThrottled(
          reactApplicationContext,
          request.eventName,
          request.intervalTime
        )
    } catch (e: Exception) {
    }

    if (status) {
      result.resolve(BridgeResponse.success())
    } else {
      result.resolve(BridgeResponse.failure())
    }
  }

  @ReactMethod
  fun stopPeriodicEvent(params: String?, promise: Promise) {
    val result = PromiseResolver<BridgeResponse>(promise)
    var status = false
    try {
      val request = JsonModel.fromJsonString(params, StopPeriodicEventRequest::class.java)
      // The same short-circuit applies here: without an event name, isEventEnabled is not called
      // and the result is failure.
      status = request.eventName != null && provider.isEventEnabled(request.eventName)
    } catch (ignore: Exception) {
    }

    // Both outcomes resolve the promise, so JavaScript must read the response to tell success from
    // failure.
    if (status) {
      result.resolve(BridgeResponse.success())
    } else {
      result.resolve(BridgeResponse.failure())
    }
  }

  companion object {
    const val NAME = "GAPeriodicEvent"
  }
}
