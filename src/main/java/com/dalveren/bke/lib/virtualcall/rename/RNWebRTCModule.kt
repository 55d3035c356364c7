/*
 * Exposes a voice-call engine to React Native JavaScript as a native module: each @ReactMethod
 * parses an optional JSON string into a request model, calls the injected VoiceEngine, and
 * resolves the JS promise with a DataResponse. Most engine results go through handleResponse,
 * which turns an ApiResult2 into success or error code 1 with a VcErrorResponse. The class also
 * registers itself with the engine as a listener, so engine callbacks become "didReceiveAppEvent"
 * device events carrying a JSON string. Event delivery therefore depends on call order: setConfig
 * registers the call-event listener, and startListenInternetCallStateChange registers the
 * state-change listener.
 */
package com.dalveren.bke.lib.virtualcall.rename

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.internetcall.Event
import com.dalveren.internetcall.UserRole
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.ApiResult2
import com.dalveren.react_lib.core.AudioManagerProvider
import com.dalveren.react_lib.core.IsInChannelRequest
import com.dalveren.react_lib.core.IsInChannelResponse
import com.dalveren.react_lib.core.JoinChannelRequest
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.internetcall.model.param.MemberChange
import com.dalveren.react_lib.core.MuteResponse
import com.dalveren.react_lib.core.NetworkQualityRequest
import com.dalveren.internetcall.model.ResultCode
import com.dalveren.react_lib.core.SetAuthTokenRequest
import com.dalveren.react_lib.core.SetMicrophoneMuteRequest
import com.dalveren.react_lib.core.SetOutputToSpeakerRequest2
import com.dalveren.react_lib.core.SetSpeakerMuteRequest
import com.dalveren.internetcall.listener.InternetCallStateChangeListener
import com.dalveren.react_lib.core.TraceIdRequest
import com.dalveren.react_lib.core.VCSetEncryptParamsRequest
import com.dalveren.react_lib.core.VcErrorResponse
import com.dalveren.react_lib.core.VcInitRequest
import com.dalveren.react_lib.core.VcSetConfigRequest
import com.dalveren.react_lib.core.VoiceEngine
import com.dalveren.internetcall.listener.InternetCallListener

@ReactModule(name = RNWebRTCModule.NAME)
class RNWebRTCModule(
    context: ReactApplicationContext,
    private val provider: VoiceEngine,
    private val audioManager: AudioManagerProvider
) : ReactContextBaseJavaModule(context), InternetCallListener, InternetCallStateChangeListener {

    companion object {
        /**
         * The JS-visible module name; JS code that calls these methods must use this exact string.
         */
        const val NAME = "VirtualCall"
    }

    /**
     * Maps an ApiResult2 onto the promise. Every branch calls resolve and none rejects, so JS
     * always sees a fulfilled promise and has to read the success or error flag inside
     * DataResponse.
     */
    private fun handleResponse(result: ApiResult2, resolver: PromiseResolver<DataResponse<Jsonable>>) {
        when (result) {
            is ApiResult2.Success -> {
                // Success carries the engine's own code. For example, an engine code of 0 resolves
                // as success with a VcErrorResponse whose code is 0.
                resolver.resolve(DataResponse.success(VcErrorResponse(result.code)))
            }

            is ApiResult2.Failed -> {
                // Failure uses the fixed top-level code 1 and passes through the engine's
                // errorCode and extraInfo. JS must read the nested code to tell one failure from
                // another.
                resolver.resolve(
                    DataResponse.error(
                        1,
                        VcErrorResponse(
                            result.resultCode.errorCode,
                            result.resultCode.extraInfo
                        )
                    )
                )
            }
            else -> {
                // Any ApiResult2 that is neither Success nor Failed becomes error 1 with code -1
                // and no extra info.
                resolver.resolve(
                    DataResponse.error(
                        1,
                        VcErrorResponse(-1)
                    )
                )
            }
        }
    }

    /** 监听是否开始检测网络质量 **/
    @ReactMethod
    fun detectNetworkQuality(json: String?, promise: Promise) {
        // The resolver wraps the bridge promise. Every path below resolves it exactly once, either
        // in the let/elvis branch or in the catch.
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            // If JsonBean.parse returns null, the let block is skipped and the promise resolves
            // error code 1 with -1. Other methods that parse their argument this way resolve
            // their own catch error in that case.
            JsonModel.fromJsonString(json, NetworkQualityRequest::class.java)?.let {
                // The request's detectTime, overTime, interval and packSize go to
                // provider.setVideoEncoderConfig in that order, and its ApiResult2 goes through
                // handleResponse.
                handleResponse(
                    provider.setVideoEncoderConfig(
                        it.detectTime,
                        it.overTime,
                        it.interval,
                        it.packSize
                    ),
                    resolver
                )
            } ?: resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    "Invalid request"
                )
            )
        } catch (e: Exception) {
            // Exceptions from parsing or from the engine resolve the same error shape as an
            // unparsable request. Only the message differs, and it is empty if the exception had
            // none.
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: ""
                )
            )
        }
    }

    @ReactMethod
    fun getMicrophoneMute(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {

            // The engine result is mapped here directly, without handleResponse, so the payload is
            // a MuteResponse rather than a VcErrorResponse.
            val result = provider.destroyEngine()

            when (result) {
                is ApiResult2.Success -> {
                    // Success puts the engine's result code into MuteResponse as the returned
                    // value.
                    resolver.resolve(DataResponse.success(MuteResponse(result.code)))
                }
                is ApiResult2.Failed -> {
                    // Every Failed result gives the same fixed message and MuteResponse(0). The
                    // engine's errorCode and extraInfo are not passed to JS.
                    resolver.resolve(
                        DataResponse.error(
                            1,
                            MuteResponse(0),
                            "Sdk not initialised"
                        )
                    )
                }
                else -> {
                    resolver.resolve(
                        DataResponse.error(
                            1,
                            MuteResponse(0),
                            "Unknown error"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Unlike the branches above, an exception resolves an error that carries only the
            // message, with no code and no MuteResponse payload. JS must handle both shapes.
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun getSpeakerMute(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {

            // Same mapping as getMicrophoneMute: Success gives MuteResponse(code), and any other
            // result gives MuteResponse(0) with a fixed message.
            val result = provider.startDetectNetworkQuality()

            when (result) {
                is ApiResult2.Success -> {
                    resolver.resolve(DataResponse.success(MuteResponse(result.code)))
                }
                is ApiResult2.Failed -> {
                    resolver.resolve(
                        DataResponse.error(
                            1,
                            MuteResponse(0),
                            "Sdk not initialised"
                        )
                    )
                }
                else -> {
                    resolver.resolve(
                        DataResponse.error(
                            1,
                            MuteResponse(0),
                            "Unknown error"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // An exception here keeps the code-1 and MuteResponse(0) shape, so JS sees one error
            // layout for all failures of this method.
            resolver.resolve(
                DataResponse.error(
                    1,
                    MuteResponse(0),
                    e.message ?: ""
                )
            )
        }
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun initVirtualCall(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            // A null parse result makes the elvis branch throw. The catch below then resolves it
            // with the message "Invalid request", so an invalid request and an engine exception
            // share one error shape.
            JsonModel.fromJsonString(json, VcInitRequest::class.java)?.let {
                handleResponse(
                    provider.joinLive(
                        reactApplicationContext,
                        it.appKey,
                        it.secret,
                        it.regionIdValue,
                        it.serverRegion,
                        it.shouldUploadFlag,
                        it.filterKeys,
                        it.filterKeysLimit
                    ),
                    resolver
                )
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: "Unknown error"
                )
            )
        }
    }

    @ReactMethod
    fun isInChannel(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, IsInChannelRequest::class.java)?.let {
                // isInChannel's value is wrapped directly in IsInChannelResponse, skipping
                // handleResponse, so this method never resolves an engine error code.
                resolver.resolve(DataResponse.success(IsInChannelResponse(provider.isInChannel(it.channelId))))
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: "Unknown error"))
        }
    }

    @ReactMethod
    fun joinChannel(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, JoinChannelRequest::class.java)?.let {
                // The raw userRole from JSON is converted with UserRole.fromValue before the call;
                // anything that conversion throws is caught below and resolved with code -1.
                handleResponse(
                    provider.joinWithUser(
                        reactApplicationContext,
                        it.userId,
                        it.channelId,
                        UserRole.fromValue(it.userRole)
                    ),
                    resolver
                )
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: "Unknown error"
                )
            )
        }
    }

    @ReactMethod
    fun leaveChannel(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            // No request body is parsed; the engine result is mapped straight through
            // handleResponse.
            handleResponse(provider.leaveChannel(), resolver)
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: "Unknown error"
                )
            )
        }
    }

    /**
     * Runs on the engine's thread of callback and emits at once. The payload is a JSON string, not
     * a map, so JS listeners must parse it.
     */
    override fun onDetectNetWorkComplete(networkOk: Boolean, result: String?) {


        val data = JsonObject().apply {
            addProperty("networkOk", networkOk)
            // A null result becomes "", so the JS payload always holds a string here.
            addProperty("result", result ?: "")
        }

        // Every event in this class uses the single "didReceiveAppEvent" channel. JS tells them
        // apart by the outer "type" field, and the details sit under "data".
        reactApplicationContext.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        ).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveVirtualCallNetworkQualityEvent")
            add("data", data)
        }.toString())
    }

    /** VC事件回调 **/
    override fun onEvent(event: Event, resultCode: ResultCode, channelId: String?, param: Any?) {

        val data = JsonObject().apply {
            addProperty("eventType", event.value)
            addProperty("errorCode", resultCode.errorCode)
            // Gson's addProperty stores null as JSON null, so a missing channelId, param or
            // extraInfo appears as null in the payload instead of being left out.
            addProperty("channelId", channelId)
            addProperty("param", param?.toString())
            addProperty("extraInfo", resultCode.extraInfo)
        }

        reactApplicationContext.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        ).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveVirtualCallEvent")
            add("data", data)
        }.toString())
    }

    /** VC成员变化 **/
    override fun onMemberChange(channelID: String, changeList: List<MemberChange>) {
    }

    /** 获取到互联网通话资源 **/
    override fun onInternetCallObtained(bizId: Int) {

        val data = JsonObject().apply {
            // eventType 1 marks an obtained resource and 2 a released one. Both are sent under the
            // same type string, so this number is what separates them in JS.
            addProperty("eventType", 1)
            // bizId is sent as a string. For example, 42 reaches JS as "42".
            addProperty("bizId", bizId.toString())
        }

        reactApplicationContext.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        ).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveInternetCallStateChangeEvent")
            add("data", data)
        }.toString())
    }

    /** 释放互联网通话资源 **/
    override fun onInternetCallReleased(bizId: Int) {

        val data = JsonObject().apply {
            addProperty("eventType", 2)
            addProperty("bizId", bizId.toString())
        }

        reactApplicationContext.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        ).emit("didReceiveAppEvent", JsonObject().apply {
            addProperty("type", "didReceiveInternetCallStateChangeEvent")
            add("data", data)
        }.toString())
    }

    @ReactMethod
    fun setConfig(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            // The bizId, domains and backup IP from the request go to provider.startMediaRelay
            // together with the application context, and the result is mapped by handleResponse.
            JsonModel.fromJsonString(json, VcSetConfigRequest::class.java)?.let {
                handleResponse(
                    provider.startMediaRelay(
                        reactApplicationContext,
                        it.bizId,
                        it.sdkValidDomain,
                        it.qosReportDomain,
                        it.apiDomain,
                        it.backupSdkValidIp
                    ),
                    resolver
                )
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: "Unknown error"
                )
            )
        }
        // This line is outside the try, so it runs after the promise has already resolved, and it
        // runs on success and failure alike. It is where this module is registered for onEvent and
        // onDetectNetWorkComplete callbacks.
        provider.addEventListener(this)
    }

    @ReactMethod
    fun setEncryptParams(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, VCSetEncryptParamsRequest::class.java)?.let {
                handleResponse(
                    provider.login(it.encryptKey, it.encryptIV, it.encryptMode),
                    resolver
                )
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            // Errors here resolve code 1 and a message but no VcErrorResponse payload, so failed
            // results from handleResponse and exceptions look different to JS.
            resolver.resolve(DataResponse.error(1, e.message ?: "Unknown error"))
        }
    }

    @ReactMethod
    fun setMicrophoneMute(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, SetMicrophoneMuteRequest::class.java)?.let {
                // The parsed mute flag is passed to provider.setClientRole. Success resolves with
                // no payload.
                val result = provider.setClientRole(it.mute)

                when (result) {
                    is ApiResult2.Success -> {
                        resolver.resolve(DataResponse.success())
                    }
                    else -> {
                        // Any result other than Success, Failed included, resolves a bare "Unknown
                        // error", so the engine's code is lost.
                        resolver.resolve(DataResponse.error("Unknown error"))
                    }
                }
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun setOutputToSpeaker(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, SetOutputToSpeakerRequest2::class.java)?.let {
                val result = provider.setOutputToSpeaker(it.outputToSpeaker)

                when (result) {
                    is ApiResult2.Success -> {
                        resolver.resolve(DataResponse.success())
                    }
                    else -> {
                        resolver.resolve(DataResponse.error("Unknown error"))
                    }
                }
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun setSpeakerMute(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, SetSpeakerMuteRequest::class.java)?.let {
                // The mute flag goes to provider.muteRemoteAudio. Non-success results get code 1,
                // unlike setMicrophoneMute and setOutputToSpeaker, which resolve only a message.
                val result = provider.muteRemoteAudio(it.mute)
                when (result) {
                    is ApiResult2.Success -> resolver.resolve(DataResponse.success())
                    else -> resolver.resolve(DataResponse.error(1, "Unknown error"))
                }
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(1, e.message ?: "Unknown error"))
        }
    }

    @ReactMethod
    fun setTraceId(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, TraceIdRequest::class.java)?.let {
                // The engine's return value is not checked. Success is resolved whenever the call
                // does not throw.
                provider.setTraceId(it.traceId)
                resolver.resolve(DataResponse.success())
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: "Unknown error"))
        }
    }

    @ReactMethod
    fun setVirtualCallAuthToken(json: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            JsonModel.fromJsonString(json, SetAuthTokenRequest::class.java)?.let {
                // The request's authToken and userId are passed to provider.joinChannel, and only
                // Success versus everything else is reported to JS.
                val result = provider.joinChannel(it.authToken, it.userId)
                when (result) {
                    is ApiResult2.Success -> resolver.resolve(DataResponse.success())
                    else -> resolver.resolve(DataResponse.error("Unknown error"))
                }
            } ?: throw IllegalArgumentException("Invalid request")
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun startListenInternetCallStateChange(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        // Registers this module for onInternetCallObtained and onInternetCallReleased. There is no
        // try here, so the promise resolves success whenever addStatsListener returns normally.
        provider.addStatsListener(this)
        resolver.resolve(DataResponse.success())
    }

    @ReactMethod
    fun stopDetectNetworkQuality(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            handleResponse(provider.stopDetectNetworkQuality(), resolver)
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1), e.message ?: ""
                )
            )
        }
    }

    @ReactMethod
    fun stopListenInternetCallStateChange(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        // Removes the registration made by startListenInternetCallStateChange, after which obtain
        // and release events stop reaching JS through this module.
        provider.removeStatsListener(this)
        resolver.resolve(DataResponse.success())
    }

    @ReactMethod
    fun unInitVirtualCall(promise: Promise) {
        val resolver = PromiseResolver<DataResponse<Jsonable>>(promise)
        try {
            // The audio manager is destroyed before the engine call. If destroy throws,
            // provider.createEngine is skipped and the catch resolves code -1.
            audioManager.destroy()
            handleResponse(provider.createEngine(reactApplicationContext), resolver)
        } catch (e: Exception) {
            resolver.resolve(
                DataResponse.error(
                    1,
                    VcErrorResponse(-1),
                    e.message ?: "Unknown error"
                )
            )
        }
    }
}
