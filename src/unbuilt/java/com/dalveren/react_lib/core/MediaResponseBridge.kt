/*
 * Connects media callbacks to React Native. A media response resolves the JS promise through
 * PromiseResolver, and named events go to JS through the device event emitter.
 */
package com.dalveren.react_lib.core

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.entity.MediaResponse

class MediaResponseBridge(reactContext: ReactApplicationContext, promise: Promise) :
    MediaEventListener {

    /**
     * The emitter is looked up once, when the bridge is built from the given context.
     */
    val emitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    val mediaResolver: PromiseResolver<MediaResponse> = PromiseResolver(promise)

    override fun onMediaResponse(response: MediaResponse) {
        mediaResolver.resolve(response)
    }

    override fun onEvent(eventName: String, response: JsonObject) {
        // The JsonObject is sent as its string form, so JS receives text that it must parse.
        emitter.emit(eventName, response.toString())
    }

    /**
     * Failures resolve the promise rather than rejecting it, passing a MediaResponse built from 1
     * and the message.
     */
    fun reportError(message: String) {
        mediaResolver.resolve(MediaResponse(1, message))
    }
}
