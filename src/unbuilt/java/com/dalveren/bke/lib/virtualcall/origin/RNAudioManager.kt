/*
 * Bridges audio download, looped playback, speaker routing and stopping from JavaScript to the
 * injected AudioProvider. Each call settles its promise through PromiseResolver with a
 * PromiseResults value. Parameters arrive as JSON strings, which JsonBean parses into request
 * objects before the provider is called. Outcomes that arrive after a call returns, such as
 * download results and loop completion, are pushed to JavaScript as "didReceiveAppEvent" device
 * events. Each event's payload is a JSON string holding a type and a data object. play defers its
 * promise until the playback listener reports back.
 */
package com.dalveren.bke.lib.virtualcall.origin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AMPlayRequest
import com.dalveren.react_lib.core.AudioProvider
import com.dalveren.react_lib.core.DownloadRequest2
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.PlaybackListener
import com.dalveren.react_lib.core.PromiseResults
import com.dalveren.react_lib.core.SetOutputToSpeakerRequest
import com.dalveren.react_lib.core.StringListener

@ReactModule(name = RNAudioManager.NAME)
class RNAudioManager(context: ReactApplicationContext, private val provider: AudioProvider) : ReactContextBaseJavaModule(context) {

    private val TAG = "RNAudioManager"

    /**
     * Emits a download outcome where errorCode 0 with an empty message marks success and 1 marks
     * failure, e.g.
     * {"type":"didReceiveAudioManagerDownloadEvent","data":{"url":"a.mp3","errorCode":0,"errorMessage":""}};
     * the payload is sent as a string, so JavaScript must parse it.
     */
    private fun sendAudioDownloadEvent(url: String, errorCode: Int, errorMessage: String) {
        val data = JsonObject()
        data.addProperty("url", url)
        data.addProperty("errorCode", errorCode)
        data.addProperty("errorMessage", errorMessage)
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(
            "didReceiveAppEvent",
            JsonObject().apply {
                addProperty("type", "didReceiveAudioManagerDownloadEvent")
                add("data", data)
            }.toString()
        )
    }

    /**
     * Emits the loop-completion event, whose data carries only the URL.
     */
    private fun sendPlaybackFinishEvent(url: String) {
        val data = JsonObject()
        data.addProperty("url", url)
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(
            "didReceiveAppEvent",
            JsonObject().apply {
                addProperty("type", "didAudioManagerFinishPlayingLoops")
                add("data", data)
            }.toString()
        )
    }

    /**
     * Resolves success as soon as the provider accepts the request, before either listener
     * callback runs, so JavaScript learns the real result only from the later download event;
     * parse or provider exceptions resolve with code 1 and the exception message.
     */
    @ReactMethod
    fun download(params: String?, promise: Promise) {
        AdapterCore.getLogHandler().i(TAG, "download params:$params")
        val resolver = PromiseResolver(promise)
        try {
            JsonBean.fromJson(params, DownloadRequest2::class.java)?.let {
                provider.download(it.url, object : StringListener {
                    // The URL sent in the event is the string the provider hands back, not the
                    // requested url.
                    override fun onAdded(result: String) {
                        AdapterCore.getLogHandler().i(TAG, "onAudioDownloadFailed:$result")
                        // 音频下载失败事件
                        sendAudioDownloadEvent(result, 1, "Download failed unexpectedly")
                    }

                    override fun onRemoved(result: String) {
                        AdapterCore.getLogHandler().i(TAG, "onAudioDownloadSuccess:$result")
                        // 音频下载成功事件
                        sendAudioDownloadEvent(result, 0, "")
                    }
                })
                resolver.resolve(PromiseResults.success())
            }
        } catch (exception: Exception) {
            resolver.resolve(PromiseResults.error(1, exception.message ?: ""))
        }
    }

    /**
     * The promise is settled only from onPlaybackSuccess or onPlaybackError; onPlaybackFinished
     * and onPlaybackStopped never resolve it, and the finish event reuses the request's url.
     */
    @ReactMethod
    fun play(params: String?, promise: Promise) {
        val resolver = PromiseResolver(promise)
        AdapterCore.getLogHandler().i(TAG, "play start: params:$params")
        try {
            JsonBean.fromJson(params, AMPlayRequest::class.java)?.let {
                provider.play(reactApplicationContext, it.url, it.numOfLoopsValue, object : PlaybackListener {

                    override fun onPlaybackFinished() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackFinished")
                        // 音频播放结束事件
                        sendPlaybackFinishEvent(it.url)
                    }

                    override fun onPlaybackError(id: Int) {
                        AdapterCore.getLogHandler().e(TAG, "onPlaybackError:$id")

                        // An error id of 0 maps to "File not downloaded" and any other id, e.g. 3,
                        // maps to "Unknown error", both with code 1.
                        if (id == 0) { resolver.resolve(PromiseResults.error(1, "File not downloaded")) }
                        else { resolver.resolve(PromiseResults.error(1, "Unknown error")) }
                    }

                    override fun onPlaybackSuccess() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackSuccess")
                        resolver.resolve(PromiseResults.success())
                    }

                    override fun onPlaybackStopped() {
                        AdapterCore.getLogHandler().i(TAG, "onPlaybackStopped")
                    }
                })
            }
        } catch (exception: Exception) {
            // Unlike download, exceptions here resolve with the fixed "Unknown error" text rather
            // than the exception message.
            AdapterCore.getLogHandler().e(TAG, "play error:$exception")
            resolver.resolve(PromiseResults.error(1, "Unknown error"))
        }
    }

    @ReactMethod
    fun setOutputToSpeaker(params: String?, promise: Promise) {
        AdapterCore.getLogHandler().i(TAG, "setOutputToSpeaker params:$params")
        val resolver = PromiseResolver(promise)

        try {
            // The speaker flag is forwarded with the application context, and success is resolved
            // only after the provider call returns without throwing.
            JsonBean.fromJson(params, SetOutputToSpeakerRequest::class.java)?.let {
                provider.setOutputToSpeaker(reactApplicationContext, it.outputToSpeaker)
                resolver.resolve(PromiseResults.success())
            }
        } catch (exception: Exception) {
            resolver.resolve(PromiseResults.error(1, exception.message ?: ""))
        }
    }

    /**
     * Takes no parameters, and a thrown exception resolves code 1 with an empty message.
     */
    @ReactMethod
    fun stop(promise: Promise) {
        AdapterCore.getLogHandler().i(TAG, "stop params:")
        val resolver = PromiseResolver(promise)
        try {
            provider.stop()
            resolver.resolve(PromiseResults.success())
        } catch (e: Exception) {
            resolver.resolve(PromiseResults.error(1, ""))
        }
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "AudioManager"
    }
}
