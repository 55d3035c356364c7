/*
 * Connects media selection to React Native. The final MediaResponse resolves the wrapped promise,
 * while interim events are emitted to JavaScript as JSON strings through RCTDeviceEventEmitter.
 */
package com.dalveren.react_lib.core

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.entity.MediaResponse

class MediaEventEmitter(reactContext: ReactApplicationContext, promise: Promise) : MediaSelectResponder {
    private val emitter: DeviceEventManagerModule.RCTDeviceEventEmitter = reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    private val promise: PromiseResolver<MediaResponse>

    override fun onMediaResponse(response: MediaResponse) {
        promise.resolve(response)
    }

    override fun onEvent(event: String, info: JsonObject) {
        emitter.emit(event, info.toString())
    }

    fun sendError(tip: String) {
        // Reports an error by resolving the promise, not rejecting it, with a MediaResponse built
        // from 1 and the tip.
        promise.resolve(MediaResponse(1, tip))
    }

    init {
        this.promise = PromiseResolver(promise)
    }
}
