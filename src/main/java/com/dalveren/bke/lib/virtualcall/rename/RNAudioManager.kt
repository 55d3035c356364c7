/*
 * Exposes an audio provider to JavaScript as the React Native module "AudioManager". Each bridge
 * method parses its JSON string parameters into a request object and forwards it to the injected
 * AudioManagerAddon. Each method wraps its promise in a PromiseResolver and always resolves it
 * with a BridgeResponse rather than rejecting it, so failures reach JavaScript as error responses
 * with code 1. Results that arrive later through provider callbacks, such as download outcomes and
 * finished playback, are emitted as JSON strings on the shared "didReceiveAppEvent" device event
 * and are told apart by a type field.
 */
package com.dalveren.bke.lib.virtualcall.rename

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.AMPlayRequest
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AudioManagerAddon
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.DownloadRequest2
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.PlaybackCallback
import com.dalveren.react_lib.core.SetOutputToSpeakerRequest
import com.dalveren.react_lib.core.StringListener

@ReactModule(name = RNAudioManager.NAME)
@SuppressWarnings("unused")
class RNAudioManager(context: ReactApplicationContext, private val provider: AudioManagerAddon) : ReactContextBaseJavaModule(context) {
    /**
     * Log tag passed to every AdapterCore log call in this module.
     */
    private val TAG = "RNAudioManager"

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "AudioManager"
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun download(params: String?, promise: Promise) {
        // The promise only reports whether the request was handed to the provider: it is resolved
        // right after provider.play returns, and the per-url outcome arrives later through
        // sendAudioDownloadEvent.
        AdapterCore.getLogHandler().i(TAG, "download params:$params")
        val resolver = PromiseResolver<BridgeResponse>(promise)
        try {
            // When parsing yields null, the run block is skipped and the elvis branch resolves
            // "Invalid parameters"; a parse exception lands in the catch instead, which passes its
            // message through.
            JsonModel.fromJsonString(params, DownloadRequest2::class.java)?.run {
                provider.play(this.url, object : StringListener {
                    // Called when the download of the given url has failed
                    override fun onAdded(data: String) {
                        // onAdded reports errorCode 1 with a fixed message, while onRemoved
                        // reports 0 with an empty message, so JavaScript tells the two apart by
                        // errorCode.
                        AdapterCore.getLogHandler().i(TAG, "onAudioDownloadFailed:$data")
                        sendAudioDownloadEvent(data, 1, "Download failed unexpectedly")
                    }

                    // Called when the download of the given url has succeeded
                    override fun onRemoved(data: String) {
                        AdapterCore.getLogHandler().i(TAG, "onAudioDownloadSuccess:$data")
                        sendAudioDownloadEvent(data, 0, "")
                    }
                })
                resolver.resolve(BridgeResponse.success())
            } ?: resolver.resolve(BridgeResponse.error(1, "Invalid parameters"))
        } catch (e: Exception) {
            // A null exception message becomes an empty string, so the error response always
            // carries a message.
            resolver.resolve(BridgeResponse.error(1, e.message ?: ""))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun play(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResponse>(promise)
        AdapterCore.getLogHandler().i(TAG, "play start: params:$params")
        try {
            // The label lets the listener reach the request's url. Unlike download, the promise
            // waits for the provider to call onStart or onError.
            val playRequest = JsonModel.fromJsonString(params, AMPlayRequest::class.java)
            // A null parse is answered here, and the safe call on the next line then skips
            // registration, so this path answers the promise once.
            if (playRequest == null) resolver.resolve(BridgeResponse.error(1, "Unknown error"))
            playRequest?.run playRequest@{
                provider.playStream(reactApplicationContext, this@playRequest.url, this@playRequest.numOfLoops, object : PlaybackCallback {
                    override fun onComplete() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackFinished:")
                        // Completion does not touch the promise; it only emits the finish event
                        // carrying the request's url.
                        sendPlaybackFinishEvent(this@playRequest.url)
                    }

                    override fun onError(errorCode: Int) {
                        AdapterCore.getLogHandler().e(TAG, "onPlaybackError:$errorCode")
                        // Provider code 0 maps to "File not downloaded"; any other code, for
                        // example 3, becomes "Unknown error", and both use bridge code 1.
                        when (errorCode) {
                            0 -> resolver.resolve(BridgeResponse.error(1, "File not downloaded"))
                            else -> resolver.resolve(BridgeResponse.error(1, "Unknown error"))
                        }
                    }

                    override fun onStart() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackSuccess")
                        resolver.resolve(BridgeResponse.success())
                    }

                    fun onPlaybackStopped() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackStopped")
                    }
                })
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "error:$e")
            // Exceptions from parsing or from playStream collapse into the generic message, unlike
            // download, which forwards e.message.
            resolver.resolve(BridgeResponse.error(1, "Unknown error"))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun setOutputToSpeaker(params: String?, promise: Promise) {
        AdapterCore.getLogHandler().i(TAG, "setOutputToSpeaker params:$params")
        val resolver = PromiseResolver<BridgeResponse>(promise)
        try {
            JsonModel.fromJsonString(params, SetOutputToSpeakerRequest::class.java)?.run {
                // The promise resolves as soon as the provider call returns without throwing; no
                // routing state is read back to confirm the change.
                provider.setOutputToSpeaker(reactApplicationContext, this.outputToSpeaker)
                resolver.resolve(BridgeResponse.success())
            } ?: resolver.resolve(BridgeResponse.error(1, "Invalid parameters"))
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(1, e.message ?: ""))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun stop(promise: Promise) {
        AdapterCore.getLogHandler().i(TAG, "stop")
        val resolver = PromiseResolver<BridgeResponse>(promise)
        try {
            provider.stop()
            resolver.resolve(BridgeResponse.success())
        } catch (e: Exception) {
            // Stop failures carry an empty message, and only bridge code 1 signals the error.
            resolver.resolve(BridgeResponse.error(1, ""))
        }
    }

    /**
     * Wraps the payload {url, errorCode, errorMessage} as
     * {"type":"didReceiveAudioManagerDownloadEvent","data":payload}. For example, url "a.mp3" with
     * code 0 gives data {"url":"a.mp3","errorCode":0,"errorMessage":""}. The envelope is emitted
     * as a serialized string, so listeners must parse it.
     */
    private fun sendAudioDownloadEvent(url: String, errorCode: Int, errorMessage: String) {
        val payloadObj = JsonObject().apply {
            addProperty("url", url)
            addProperty("errorCode", errorCode)
            addProperty("errorMessage", errorMessage)
        }
        // getJSModule reaches the JavaScript event emitter through the React context; both events
        // of this module share the "didReceiveAppEvent" name and differ only by type.
        reactApplicationContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveAudioManagerDownloadEvent")
            add("data", payloadObj)
        }.toString())
    }

    /**
     * Uses the same envelope as the download event, with type "didAudioManagerFinishPlayingLoops"
     * and data holding only the url.
     */
    private fun sendPlaybackFinishEvent(url: String) {
        val payloadObj = JsonObject().apply {
            addProperty("url", url)
        }
        reactApplicationContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didAudioManagerFinishPlayingLoops")
            add("data", payloadObj)
        }.toString())
    }
}
