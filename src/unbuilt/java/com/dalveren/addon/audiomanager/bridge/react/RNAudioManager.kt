/*
 * Exposes an audio provider to React Native JavaScript as the "AudioManager" module. Each call's
 * JSON string argument is parsed into a parameter object and passed to the provider. Every method
 * answers through a PromiseResolver with a BridgeResponse, and a null parse result or a thrown
 * exception becomes an error response with code 1 rather than a rejection. Download resolves as
 * soon as the request is handed to the provider and reports its outcome later through a
 * "didReceiveAppEvent" emission. Play resolves only from the provider's start or error callback
 * and reports finishing through the same event channel.
 */
package com.dalveren.addon.audiomanager.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.AudioProvider
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.DownloadAudioParams
import com.dalveren.react_lib.core.DownloadCallback
import com.dalveren.react_lib.core.JsonUtil
import com.dalveren.react_lib.core.NotNull
import com.dalveren.react_lib.core.Nullable
import com.dalveren.react_lib.core.PlayAudioParams
import com.dalveren.react_lib.core.PlaybackCallback
import com.dalveren.react_lib.core.SpeakerParams

@ReactModule(name = RNAudioManager.NAME)
class RNAudioManager(
    @NotNull context: ReactApplicationContext,
    @NotNull provider: AudioProvider
) : ReactContextBaseJavaModule(context) {

    private val provider: AudioProvider = provider

    @NotNull
    override fun getName(): String {
        return NAME
    }

    /**
     * Emits the download outcome as a JSON string inside an envelope whose "type" lets listeners
     * on "didReceiveAppEvent" tell it apart from other app events; errorCode 0 with an empty
     * message marks success and 1 marks failure.
     */
    private fun sendAudioDownloadEvent(url: String, errorCode: Int, errorMessage: String) {
        val data = JsonObject().apply {
            addProperty("url", url)
            addProperty("errorCode", errorCode)
            addProperty("errorMessage", errorMessage)
        }
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(
                "didReceiveAppEvent",
                JsonObject().apply {
                    addProperty("type", "didReceiveAudioManagerDownloadEvent")
                    add("data", data)
                }.toString()
            )
    }

    /**
     * Uses the same envelope as download events, carrying only the URL of the audio whose playback
     * finished.
     */
    private fun sendPlaybackFinishEvent(url: String) {
        val data = JsonObject().apply {
            addProperty("url", url)
        }
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(
                "didReceiveAppEvent",
                JsonObject().apply {
                    addProperty("type", "didAudioManagerFinishPlayingLoops")
                    add("data", data)
                }.toString()
            )
    }

    @ReactMethod
    fun download(@Nullable jsonString: String?, @NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            // also returns the parsed params, which are non-null, so the elvis branch runs only
            // when fromJson returns null.
            JsonUtil.fromJson(jsonString, DownloadAudioParams::class.java)?.also {
                provider.download(it.url(), object : DownloadCallback {
                    override fun onSuccess(url: String) {
                        sendAudioDownloadEvent(url, 0, "")
                    }

                    override fun onError(url: String) {
                        sendAudioDownloadEvent(url, 1, "Download failed unexpectedly")
                    }
                })

                // The promise resolves right after the download is handed to the provider, so
                // success here only means it was started; the actual result arrives later through
                // sendAudioDownloadEvent.
                resolver.resolve(BridgeResponse.success())
            } ?: resolver.resolve(BridgeResponse.error(1, "Invalid parameters"))
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun play(@Nullable jsonString: String?, @NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            JsonUtil.fromJson(jsonString, PlayAudioParams::class.java)?.also {
                // Nothing resolves the promise on this path until the provider calls onStart or
                // onError, so JavaScript waits until playback begins or fails.
                provider.play(reactApplicationContext, it.url(), it.loops(), object : PlaybackCallback {
                    override fun onStart() {
                        resolver.resolve(BridgeResponse.success())
                    }

                    override fun onFinish() {
                        // it still refers to the parsed params, so the event carries the URL that
                        // was requested rather than one supplied by the callback.
                        sendPlaybackFinishEvent(it.url())
                    }

                    override fun onError(errorCode: Int) {
                        // error code 0 means the file has not been downloaded yet
                        if (errorCode == 0) {
                            resolver.resolve(BridgeResponse.error(1, "File not downloaded"))
                        } else {
                            resolver.resolve(BridgeResponse.error(1, "Unknown error"))
                        }
                    }

                    // Left empty, so a stop sends no event to JavaScript.
                    override fun onStop() {
                    }
                })
            } ?: resolver.resolve(BridgeResponse.error(1, "Unknown error"))
        } catch (e: Exception) {
            // Unlike download, any exception here is reported with the generic message instead of
            // the exception text.
            resolver.resolve(BridgeResponse.error(1, "Unknown error"))
        }
    }

    @ReactMethod
    fun setOutputToSpeaker(@Nullable jsonString: String?, @NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            JsonUtil.fromJson(jsonString, SpeakerParams::class.java)?.also {
                provider.setOutputToSpeaker(reactApplicationContext, it.speaker())
                resolver.resolve(BridgeResponse.success())
            } ?: resolver.resolve(BridgeResponse.error(1, "Invalid parameters"))
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun stop(@NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            provider.stop()
            resolver.resolve(BridgeResponse.success())
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(1, ""))
        }
    }

    companion object {
        const val NAME: String = "AudioManager"
    }
}
