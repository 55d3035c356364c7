/*
 * Connects a React Native module to a VoiceEngine and an AudioManagerProvider. Each JS call
 * becomes one engine call, and engine callbacks become JS events. Methods that take a JSON
 * argument first parse it into a request bean with JsonBean.fromJson, then call the engine. The
 * ApiResult2 that comes back is turned into a PromiseResult and handed to a PromiseResolver, most
 * often through handleResponse. The module passes itself to the engine as a listener in setConfig
 * and startListenInternetCallStateChange. Its callbacks emit JSON strings under a single event
 * name, told apart by a "type" field.
 */
package com.dalveren.bke.lib.virtualcall.origin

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
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.MemberChangeListener
import com.dalveren.react_lib.core.MemberInfo
import com.dalveren.react_lib.core.MuteResponse
import com.dalveren.react_lib.core.NetworkEventListener
import com.dalveren.react_lib.core.NetworkQualityRequest
import com.dalveren.react_lib.core.PromiseResult
import com.dalveren.react_lib.core.ResultCode
import com.dalveren.react_lib.core.SetMicrophoneMuteRequest
import com.dalveren.react_lib.core.SetOutputToSpeakerRequest2
import com.dalveren.react_lib.core.SetSpeakerMuteRequest
import com.dalveren.react_lib.core.SetVirtualCallAuthTokenRequest
import com.dalveren.react_lib.core.TraceIdRequest
import com.dalveren.react_lib.core.VCSetEncryptParamsRequest
import com.dalveren.react_lib.core.VcErrorResponse
import com.dalveren.react_lib.core.VcInitRequest
import com.dalveren.react_lib.core.VcSetConfigRequest
import com.dalveren.react_lib.core.VoiceEngine

/**
 * Both the annotation and getName read NAME, so JS looks the module up as "VirtualCall". The class
 * implements NetworkEventListener and MemberChangeListener, so it can register itself with the
 * engine instead of using a separate listener object.
 */
@ReactModule(name = RNWebRTCModule.NAME)
class RNWebRTCModule(
    context: ReactApplicationContext,
    private val provider: VoiceEngine,
    private val audioManager: AudioManagerProvider
) : ReactContextBaseJavaModule(context), NetworkEventListener, MemberChangeListener {

    companion object {
        const val NAME = "VirtualCall"
    }

    /**
     * Reads detectTime, overTimeValue, intervalValue and packSizeValue from a
     * NetworkQualityRequest and passes them in that order to provider.setVideoEncoderConfig. The
     * engine's answer is then mapped by handleResponse.
     */
    @ReactMethod
    fun detectNetworkQuality(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            // A null from fromJson is turned into an IllegalArgumentException, so the catch below
            // reports "Invalid request" as the failure message.
            val b = JsonBean.fromJson(json, NetworkQualityRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult =
                    provider.setVideoEncoderConfig(
                        it.detectTime,
                        it.overTimeValue,
                        it.intervalValue,
                        it.packSizeValue
                    )
                handleResponse(coreResult, p)
            }
        } catch (e: Exception) {
            // The failure has code 1 and VcErrorResponse(-1). This -1 is the same one
            // handleResponse uses for an unrecognised result, so the error code alone cannot tell
            // a thrown exception from an unknown result; only the message differs.
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: ""))
        }
    }

    /**
     * Resolves from provider.destroyEngine(). Success yields a MuteResponse carrying
     * coreResult.code. Failed and any other ApiResult2 yield MuteResponse(0) with a fixed message,
     * so JS must check the failure flag, not just the value.
     */
    @ReactMethod
    fun getMicrophoneMute(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            when (val coreResult = provider.destroyEngine()) {
                is ApiResult2.Success -> p.resolve(PromiseResult.success(MuteResponse(coreResult.code)))
                is ApiResult2.Failed -> p.resolve(
                    PromiseResult.failure(
                        1,
                        MuteResponse(0),
                        "Sdk not initialised"
                    )
                )
                else -> p.resolve(PromiseResult.failure(1, MuteResponse(0), "Unknown error"))
            }

        } catch (e: Exception) {
            // This catch uses the message-only failure overload, while getSpeakerMute's catch also
            // attaches MuteResponse(0). JS therefore sees different failure shapes from the two
            // getters.
            p.resolve(PromiseResult.failure(e.message ?: ""))
        }
    }

    /**
     * Uses the same Success/Failed/else mapping as getMicrophoneMute, but the ApiResult2 comes
     * from provider.startDetectNetworkQuality().
     */
    @ReactMethod
    fun getSpeakerMute(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val coreResult = provider.startDetectNetworkQuality()
            when (coreResult) {
                is ApiResult2.Success -> p.resolve(PromiseResult.success(MuteResponse(coreResult.code)))
                is ApiResult2.Failed -> p.resolve(
                    PromiseResult.failure(
                        1,
                        MuteResponse(0),
                        "Sdk not initialised"
                    )
                )
                else -> p.resolve(PromiseResult.failure(1, MuteResponse(0), "Unknown error"))
            }

        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, MuteResponse(0), e.message ?: ""))
        }
    }

    /**
     * Calls provider.joinLive with the React application context plus seven fields of
     * VcInitRequest, from appKey through filterKeysLimit. Argument order must match the engine
     * signature, because several fields may share a type.
     */
    @ReactMethod
    fun initVirtualCall(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, VcInitRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.joinLive(
                    reactApplicationContext,
                    it.appKey,
                    it.secret,
                    it.regionIdValue,
                    it.serverRegion,
                    it.shouldUploadFlag,
                    it.filterKeys,
                    it.filterKeysLimit
                )
                handleResponse(coreResult, p)
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: "Unknown error"))
        }
    }

    /**
     * Wraps the engine's answer directly in IsInChannelResponse without passing through
     * handleResponse. A failure result here only means parsing or the call threw.
     */
    @ReactMethod
    fun isInChannel(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, IsInChannelRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.isInChannel(it.channelId)
                p.resolve(PromiseResult.success(IsInChannelResponse(coreResult)))
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(e.message ?: "Unknown error"))
        }
    }

    /**
     * The request's userRole is converted with UserRole.fromValue before the engine call. Anything
     * that conversion throws lands in the catch below and is reported with VcErrorResponse(-1).
     */
    @ReactMethod
    fun joinChannel(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, JoinChannelRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.joinWithUser(
                    reactApplicationContext,
                    it.userId,
                    it.channelId,
                    UserRole.fromValue(it.userRole)
                )
                handleResponse(coreResult, p)
            }

        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: "Unknown error"))
        }
    }

    /**
     * Takes no arguments and maps provider.leaveChannel() straight through handleResponse.
     */
    @ReactMethod
    fun leaveChannel(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val coreResult = provider.leaveChannel()
            handleResponse(coreResult, p)
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: "Unknown error"))
        }
    }

    /**
     * Example: networkOk true and result null emit
     * {"type":"didReceiveVirtualCallNetworkQualityEvent","data":{"networkOk":true,"result":""}}. A
     * null result is replaced by an empty string.
     */
    override fun onDetectNetWorkComplete(networkOk: Boolean, result: String?) {
        val data = JsonObject().apply {
            addProperty("networkOk", networkOk)
            addProperty("result", result ?: "")
        }
        val jsModule = reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params = JsonObject().apply {
            addProperty("type", "didReceiveVirtualCallNetworkQualityEvent")
            add("data", data)
        }
        // The payload is sent as a string, not a WritableMap, so JS listeners on
        // "didReceiveAppEvent" must parse it and switch on "type".
        jsModule.emit("didReceiveAppEvent", params.toString())
    }

    /**
     * Forwards the engine event as event.value, plus the errorCode and extraInfo from resultCode,
     * the channel id, and param rendered with toString.
     */
    override fun onEvent(event: Event, resultCode: ResultCode, channelID: String?, param: Any?) {
        val data = JsonObject().apply {
            addProperty("eventType", event.value)
            addProperty("errorCode", resultCode.errorCode)
            // A null channelID, or a null param, is stored by Gson's addProperty as a JSON null
            // rather than an empty string. This differs from result in onDetectNetWorkComplete.
            addProperty("channelId", channelID)
            addProperty("param", param?.toString())
            addProperty("extraInfo", resultCode.extraInfo)
        }
        val jsModule = reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params = JsonObject().apply {
            addProperty("type", "didReceiveVirtualCallEvent")
            add("data", data)
        }
        jsModule.emit("didReceiveAppEvent", params.toString())
    }

    /**
     * Example: bizID 42 emits
     * {"type":"didReceiveInternetCallStateChangeEvent","data":{"eventType":1,"bizId":"42"}}. bizId
     * is sent as a string, not a number.
     */
    override fun onInternetCallObtained(bizID: Int) {
        val data = JsonObject().apply {
            addProperty("eventType", 1)
            addProperty("bizId", bizID.toString())
        }
        val jsModule = reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params = JsonObject().apply {
            addProperty("type", "didReceiveInternetCallStateChangeEvent")
            add("data", data)
        }
        jsModule.emit("didReceiveAppEvent", params.toString())
    }

    /**
     * Uses the same shape and type as onInternetCallObtained. JS tells release from obtain only by
     * eventType 2 versus 1.
     */
    override fun onInternetCallReleased(bizID: Int) {
        val data = JsonObject().apply {
            addProperty("eventType", 2)
            addProperty("bizId", bizID.toString())
        }
        val jsModule = reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params = JsonObject().apply {
            addProperty("type", "didReceiveInternetCallStateChangeEvent")
            add("data", data)
        }
        jsModule.emit("didReceiveAppEvent", params.toString())
    }


    /**
     * Passes the context, bizId, the three domain fields and backupSdkValidIp to
     * provider.startMediaRelay, then maps the result with handleResponse. Each call to setConfig
     * adds this instance again through addEventListener.
     */
    @ReactMethod
    fun setConfig(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, VcSetConfigRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.startMediaRelay(
                    reactApplicationContext,
                    it.bizId,
                    it.sdkValidDomain,
                    it.qosReportDomain,
                    it.apiDomain,
                    it.backupSdkValidIp
                )
                handleResponse(coreResult, p)
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: "Unknown error"))
        }
        // Registered regardless of whether the config call succeeded
        provider.addEventListener(this)
    }

    /**
     * Passes encryptKey, encryptIVValue and encryptModeValue to provider.login. Its catch reports
     * code 1 and the message without a VcErrorResponse payload, unlike most of the other calls.
     */
    @ReactMethod
    fun setEncryptParams(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, VCSetEncryptParamsRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult =
                    provider.login(it.encryptKey, it.encryptIVValue, it.encryptModeValue)
                handleResponse(coreResult, p)
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, e.message ?: "Unknown error"))
        }
    }

    /**
     * Only checks for ApiResult2.Success. Any Failed result has its errorCode and extraInfo
     * discarded and is reported as "Unknown error" through the message-only overload.
     */
    @ReactMethod
    fun setMicrophoneMute(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, SetMicrophoneMuteRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.setClientRole(it.mute)
                if (coreResult is ApiResult2.Success) {
                    p.resolve(PromiseResult.success())
                } else {
                    p.resolve(PromiseResult.failure("Unknown error"))
                }
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(e.message ?: ""))
        }
    }

    /**
     * Passes outputToSpeaker to the engine and maps the result the same way as setMicrophoneMute:
     * Success or a bare "Unknown error".
     */
    @ReactMethod
    fun setOutputToSpeaker(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, SetOutputToSpeakerRequest2::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.setOutputToSpeaker(it.outputToSpeaker)
                if (coreResult is ApiResult2.Success) {
                    p.resolve(PromiseResult.success())
                } else {
                    p.resolve(PromiseResult.failure("Unknown error"))
                }
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(e.message ?: ""))
        }
    }

    /**
     * The same Success check as the other setters, but both failure paths use the overload that
     * carries code 1.
     */
    @ReactMethod
    fun setSpeakerMute(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, SetSpeakerMuteRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val coreResult = provider.muteRemoteAudio(it.mute)
                if (coreResult is ApiResult2.Success) {
                    p.resolve(PromiseResult.success())
                } else {
                    p.resolve(PromiseResult.failure(1, "Unknown error"))
                }
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, e.message ?: "Unknown error"))
        }

    }

    /**
     * Resolves success right after provider.setTraceId without checking any return value. Only a
     * parse failure or an exception produces a failure result.
     */
    @ReactMethod
    fun setTraceId(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, TraceIdRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                provider.setTraceId(it.traceId)
                p.resolve(PromiseResult.success())
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(e.message ?: "Unknown error"))
        }
    }

    /**
     * Passes channelId and uid to provider.joinChannel and reports only Success versus "Unknown
     * error".
     */
    @ReactMethod
    fun setVirtualCallAuthToken(json: String?, promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val b = JsonBean.fromJson(json, SetVirtualCallAuthTokenRequest::class.java)
                ?: throw IllegalArgumentException("Invalid request")
            b?.let {
                val result = provider.joinChannel(it.channelId, it.uid)
                if (result is ApiResult2.Success) {
                    p.resolve(PromiseResult.success())
                } else {
                    p.resolve(PromiseResult.failure("Unknown error"))
                }
            }
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(e.message ?: ""))
        }
    }

    /**
     * Has no try block, so an exception from addStatsListener escapes to the bridge instead of
     * resolving the promise. this@RNWebRTCModule refers to the same instance as this.
     */
    @ReactMethod
    fun startListenInternetCallStateChange(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        provider.addStatsListener(this@RNWebRTCModule)
        p.resolve(PromiseResult.success())
    }

    /**
     * Maps provider.stopDetectNetworkQuality() through handleResponse. An exception resolves
     * failure with VcErrorResponse(-1) and the message, or an empty string if there is none.
     */
    @ReactMethod
    fun stopDetectNetworkQuality(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            val coreResult = provider.stopDetectNetworkQuality()
            handleResponse(coreResult, p)
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: ""))
        }
    }

    /**
     * Removes the instance added by startListenInternetCallStateChange and resolves success
     * unconditionally, whether or not that instance was registered.
     */
    @ReactMethod
    fun stopListenInternetCallStateChange(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        provider.removeStatsListener(this)
        p.resolve(PromiseResult.success())
    }

    /**
     * audioManager.destroy() runs before provider.createEngine. If destroy throws, the engine call
     * is skipped and the promise resolves failure with VcErrorResponse(-1).
     */
    @ReactMethod
    fun unInitVirtualCall(promise: Promise) {
        val p = PromiseResolver<PromiseResult<JsonBean>>(promise)
        try {
            audioManager.destroy()
            val result = provider.createEngine(reactApplicationContext)
            handleResponse(result, p)
        } catch (e: Exception) {
            p.resolve(PromiseResult.failure(1, VcErrorResponse(-1), e.message ?: "Unknown error"))

        }
    }

    /**
     * Maps a Success to a success result carrying its code, and a Failed to failure code 1 with
     * the engine's errorCode and extraInfo. For example, Failed with errorCode 5 and extraInfo "x"
     * resolves failure 1 with VcErrorResponse(5, "x"). Any other subtype becomes
     * VcErrorResponse(-1).
     */
    private fun handleResponse(
        coreResult: ApiResult2, p: PromiseResolver<PromiseResult<JsonBean>>
    ) {
        when (coreResult) {
            is ApiResult2.Success -> {
                p.resolve(PromiseResult.success(VcErrorResponse(coreResult.code)))
            }
            is ApiResult2.Failed -> {
                p.resolve(
                    PromiseResult.failure(
                        1,
                        VcErrorResponse(
                            coreResult.resultCode.errorCode,
                            coreResult.resultCode.extraInfo
                        )
                    )
                )
            }
            else -> {
                p.resolve(PromiseResult.failure(1, VcErrorResponse(-1)))
            }
        }
    }

    override fun onMemberChange(channelID: String, changeList: MutableList<MemberInfo>) {
    }

    override fun getName(): String {
        return NAME
    }
}
