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
import com.dalveren.react_lib.core.AudioProvider
import com.dalveren.react_lib.core.DownloadRequest2
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.PlaybackListener
import com.dalveren.react_lib.core.PromiseResult
import com.dalveren.react_lib.core.SetOutputToSpeakerRequest
import com.dalveren.react_lib.core.StringListener

/**
 * Bridges AudioProvider to JS as "AudioManager". Failures come back as PromiseResult error code 1,
 * and download and playback outcomes arrive later as "didReceiveAppEvent" events.
 */
@ReactModule(name = RNAudioManager.NAME)
@SuppressWarnings("unused")
class RNAudioManager(context: ReactApplicationContext, private val provider: AudioProvider) : ReactContextBaseJavaModule(context) {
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
        AdapterCore.logHandler.i(TAG, "download params:$params")
        val resolver = PromiseResolver(promise)
        try {
            // The promise resolves once the download is started. Whether it worked is sent later
            // through sendAudioDownloadEvent, with errorCode 0 on success and 1 on failure.
            JsonBean.parse(params, DownloadRequest2::class.java)?.run {
                provider.download(this.url, object : StringListener {
                    // Called when the download of the given url has failed
                    override fun onAdded(data: String) {
                        AdapterCore.logHandler.i(TAG, "onAudioDownloadFailed:$data")
                        sendAudioDownloadEvent(data, 1, "Download failed unexpectedly")
                    }

                    // Called when the download of the given url has succeeded
                    override fun onRemoved(data: String) {
                        AdapterCore.logHandler.i(TAG, "onAudioDownloadSuccess:$data")
                        sendAudioDownloadEvent(data, 0, "")
                    }
                })
                resolver.resolve(PromiseResult.success())
            }
        } catch (e: Exception) {
            // Parse or provider exceptions become error code 1 with the exception message, or an
            // empty string when it has none.
            resolver.resolve(PromiseResult.error(1, e.message ?: ""))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun play(params: String?, promise: Promise) {
        val resolver = PromiseResolver(promise)
        AdapterCore.logHandler.i(TAG, "play start: params:$params")
        try {
            // The label lets the listener reach the request's url. Unlike download, the promise
            // waits for the provider to call onPlaybackSuccess or onPlaybackError.
            JsonBean.parse(params, AMPlayRequest::class.java)?.run playRequest@{
                provider.play(reactApplicationContext, this@playRequest.url, this@playRequest.numOfLoops, object : PlaybackListener {
                    override fun onPlaybackFinished() {
                        AdapterCore.logHandler.i(TAG, "onPlaybackFinished:")
                        // Finishing the loops is reported only as an event, never through the
                        // promise.
                        sendPlaybackFinishEvent(this@playRequest.url)
                    }

                    override fun onPlaybackError(errorCode: Int) {
                        AdapterCore.logHandler.e(TAG, "onPlaybackError:$errorCode")
                        // Provider error code 0 means the file was not downloaded. Any other code
                        // maps to "Unknown error".
                        when (errorCode) {
                            0 -> resolver.resolve(PromiseResult.error(1, "File not downloaded"))
                            else -> resolver.resolve(PromiseResult.error(1, "Unknown error"))
                        }
                        resolver.resolve(PromiseResult.empty())
                    }

                    override fun onPlaybackSuccess() {
                        AdapterCore.logHandler.i(TAG, "onPlaybackSuccess")
                        resolver.resolve(PromiseResult.success())
                    }

                    // Stopping resolves nothing and emits no event.
                    override fun onPlaybackStopped() {
                        AdapterCore.logHandler.i(TAG, "onPlaybackStopped")
                    }
                })
            }
        } catch (e: Exception) {
            AdapterCore.logHandler.e(TAG, "error:$e")
            resolver.resolve(PromiseResult.error(1, "Unknown error"))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun setOutputToSpeaker(params: String?, promise: Promise) {
        AdapterCore.logHandler.i(TAG, "setOutputToSpeaker params:$params")
        val resolver = PromiseResolver(promise)
        try {
            JsonBean.parse(params, SetOutputToSpeakerRequest::class.java)?.run {
                provider.setOutputToSpeaker(reactApplicationContext, this.outputToSpeaker)
                resolver.resolve(PromiseResult.success())
            }
        } catch (e: Exception) {
            resolver.resolve(PromiseResult.error(1, e.message ?: ""))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun stop(promise: Promise) {
        AdapterCore.logHandler.i(TAG, "stop")
        val resolver = PromiseResolver(promise)
        try {
            provider.stop()
            resolver.resolve(PromiseResult.success())
        } catch (e: Exception) {
            // Only a provider exception reaches here, and the error message is always empty.
            resolver.resolve(PromiseResult.error(1, ""))
        }
    }

    /**
     * Events are sent as a JSON string {type, data} under "didReceiveAppEvent", e.g.
     * {"type":"didReceiveAudioManagerDownloadEvent","data":{"url":"a.mp3","errorCode":1,"errorMessage":"Download
     * failed unexpectedly"}}.
     */
    private fun sendAudioDownloadEvent(url: String, errorCode: Int, errorMessage: String) {
        val payloadObj = JsonObject().apply {
            addProperty("url", url)
            addProperty("errorCode", errorCode)
            addProperty("errorMessage", errorMessage)
        }
        reactApplicationContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveAudioManagerDownloadEvent")
            add("data", payloadObj)
        }.toString())
    }

    /**
     * Uses the same envelope as download events, with only the url in data.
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
