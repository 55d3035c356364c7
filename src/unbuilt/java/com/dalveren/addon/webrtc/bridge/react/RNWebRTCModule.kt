/*
 * Bridges a virtual-call provider to React Native JavaScript under the module name "VirtualCall".
 * Each @ReactMethod parses its JSON string argument into a typed param with BridgeData.fromJson,
 * calls VirtualCallProvider, and resolves the promise with a DataResponse; every failure path
 * shown resolves rather than rejects, so JavaScript must inspect the response code. The class is
 * also the provider's call listener and state-change listener, and turns each callback into a JSON
 * string emitted as "didReceiveAppEvent" with a "type" field naming the event kind. Call events
 * reach JavaScript only after setConfig has registered the module, and state changes only between
 * startListenInternetCallStateChange and stopListenInternetCallStateChange.
 */
package com.dalveren.addon.webrtc.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.internetcall.Event
import com.dalveren.internetcall.UserRole
import com.dalveren.internetcall.listener.InternetCallListener
import com.dalveren.internetcall.listener.InternetCallStateChangeListener
import com.dalveren.internetcall.model.ResultCode
import com.dalveren.internetcall.model.param.MemberChange
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.AuthTokenParam
import com.dalveren.react_lib.core.BridgeData
import com.dalveren.react_lib.core.CallResult
import com.dalveren.react_lib.core.ChannelIdParam
import com.dalveren.react_lib.core.DataResponse
import com.dalveren.react_lib.core.DetectNetworkQualityParam
import com.dalveren.react_lib.core.EncryptParam
import com.dalveren.react_lib.core.InChannelResult
import com.dalveren.react_lib.core.InitVirtualCallParam
import com.dalveren.react_lib.core.JoinChannelParam
import com.dalveren.react_lib.core.MicrophoneMuteParam
import com.dalveren.react_lib.core.MuteState
import com.dalveren.react_lib.core.OutputToSpeakerParam
import com.dalveren.react_lib.core.SpeakerMuteParam
import com.dalveren.react_lib.core.TraceIdParam
import com.dalveren.react_lib.core.VirtualCallAudioManager
import com.dalveren.react_lib.core.VirtualCallConfigParam
import com.dalveren.react_lib.core.VirtualCallProvider
import com.dalveren.react_lib.core.VirtualCallResult

/**
 * The annotation and getName both read NAME, so the JavaScript-side module name stays the same in
 * both places.
 */
@ReactModule(name = RNWebRTCModule.NAME)
class RNWebRTCModule(
    context: ReactApplicationContext,
    private val provider: VirtualCallProvider,
    private val audioManager: VirtualCallAudioManager
): ReactContextBaseJavaModule(context), InternetCallListener, InternetCallStateChangeListener {

    companion object {
        /**
         * JavaScript looks this module up under this exact string, so changing it renames the
         * module on the JavaScript side.
         */
        const val NAME = "VirtualCall"
    }

    /**
     * Converts a provider CallResult into a resolved DataResponse and never rejects the promise.
     * Success wraps value() in VirtualCallResult. Failure gives code 1 and copies the ResultCode's
     * errorCode and extraInfo, so a Failure with errorCode 5 reaches JavaScript as code 1 carrying
     * errorCode 5. Any other result gives code 1 with errorCode -1.
     */
    private fun handleResponse(
        response: CallResult,
        promise: PromiseResolver<DataResponse<BridgeData>>
    ) {
        // The else branch catches any CallResult that is neither Success nor Failure, so the
        // promise is still resolved.
        when (response) {
            is CallResult.Success -> promise.resolve(DataResponse.success(VirtualCallResult(response.value())))
            is CallResult.Failure -> promise.resolve(DataResponse.errorWithData(
                    1, VirtualCallResult(response.resultCode().errorCode, response.resultCode().extraInfo)))
            else -> promise.resolve(DataResponse.errorWithData(1, VirtualCallResult(errorCode = -1)))
        }
    }

    /**
     * eventType 1 marks an obtained call and 2 a released one; both share one outer type string,
     * so JavaScript tells them apart only by eventType.
     */
    override fun onInternetCallObtained(bizId: Int) {
        val param = JsonObject()
        param.addProperty("eventType", 1)
        param.addProperty("bizId", bizId.toString())
        // The envelope is serialized with toString before emit, so listeners receive a JSON string
        // and must parse it themselves.
        this.reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("didReceiveAppEvent", JsonObject().apply {
                addProperty("type", "didReceiveInternetCallStateChangeEvent")
                add("data", param)
            }.toString())
    }

    /**
     * Same envelope as onInternetCallObtained, with eventType 2; bizId is sent as a string, not a
     * number.
     */
    override fun onInternetCallReleased(bizId: Int) {
        val param = JsonObject()
        param.addProperty("eventType", 2)
        param.addProperty("bizId", bizId.toString())
        this.reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("didReceiveAppEvent", JsonObject().apply {
                addProperty("type", "didReceiveInternetCallStateChangeEvent")
                add("data", param)
            }.toString())
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun detectNetworkQuality(
        param: String?,
        promise: Promise
    ) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            // fromJson returning null becomes an IllegalArgumentException. The catch below turns
            // it into a code-1 response with errorCode -1 and the message "Invalid param".
            val payload = BridgeData.fromJson(param, DetectNetworkQualityParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            handleResponse(provider.detectNetworkQuality(
                payload.appId,
                payload.userId,
                payload.token,
                payload.sessionId
            ), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message ?: ""))
        }
    }

    /**
     * A Failure is always reported as "Sdk not initialised" with MuteState(0), whatever its result
     * code. Here a thrown exception resolves DataResponse.error without MuteState data, while
     * getSpeakerMute keeps MuteState(0) in that case.
     */
    @ReactMethod
    fun getMicrophoneMute(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val result = provider.getMicrophoneMute()
            if (result is CallResult.Success) {
                response.resolve(DataResponse.success(MuteState(result.value())))
            } else if (result is CallResult.Failure) {
                response.resolve(DataResponse.errorWithMessage(1, MuteState(0), "Sdk not initialised"))
            } else {
                response.resolve(DataResponse.errorWithMessage(1, MuteState(0), "Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    /**
     * Mirrors getMicrophoneMute, except that an exception also resolves MuteState(0) with the
     * exception message.
     */
    @ReactMethod
    fun getSpeakerMute(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val result = provider.getSpeakerMute()
            if (result is CallResult.Success) {
                response.resolve(DataResponse.success(MuteState(result.value())))
            } else if (result is CallResult.Failure) {
                response.resolve(DataResponse.errorWithMessage(1, MuteState(0), "Sdk not initialised"))
            } else {
                response.resolve(DataResponse.errorWithMessage(1, MuteState(0), "Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, MuteState(0), e.message ?: ""))
        }
    }

    /**
     * Passes the React application context to the provider. If the exception has no message,
     * "Unknown error" is sent instead of the empty string used by detectNetworkQuality.
     */
    @ReactMethod
    fun initVirtualCall(
        param: String?,
        promise: Promise
    ) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, InitVirtualCallParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            handleResponse(provider.initVirtualCall(
                reactApplicationContext,
                payload.appId,
                payload.appSecret,
                payload.userId,
                payload.deviceId,
                payload.sdkVersion,
                payload.env,
                payload.logLevel
            ), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message
                ?: "Unknown error"))
        }
    }

    /**
     * The provider's isInChannel value is wrapped directly in InChannelResult with no CallResult
     * mapping. Bad input or a provider exception resolves a plain error carrying no
     * InChannelResult.
     */
    @ReactMethod
    fun isInChannel(
        param: String?,
        promise: Promise
    ) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, ChannelIdParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            response.resolve(DataResponse.success(InChannelResult(provider.isInChannel(payload.channelId))))
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: "Unknown error"))
        }
    }

    /**
     * The integer userRole goes through UserRole.fromInt before the provider call, so anything
     * fromInt throws is caught here and resolved as errorCode -1.
     */
    @ReactMethod
    fun joinChannel(
        param: String?,
        promise: Promise
    ) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, JoinChannelParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            handleResponse(provider.joinChannel(
                reactApplicationContext,
                payload.channelId,
                payload.token,
                UserRole.fromInt(payload.userRole)
            ), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message
                ?: "Unknown error"))
        }
    }

    /**
     * Has no payload; whatever the provider returns goes through handleResponse.
     */
    @ReactMethod
    fun leaveChannel(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            handleResponse(provider.leaveChannel(), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message
                ?: "Unknown error"))
        }
    }

    /**
     * A null result is sent as an empty string, so the "result" field is always a string; the
     * envelope type differs from the call-event type so JavaScript can route the two apart.
     */
    override fun onDetectNetWorkComplete(networkOk: Boolean, result: String?) {
        val param = JsonObject()
        param.addProperty("networkOk", networkOk)
        param.addProperty("result", result ?: "")
        this.reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("didReceiveAppEvent", JsonObject().apply {
                addProperty("type", "didReceiveVirtualCallNetworkQualityEvent")
                add("data", param)
            }.toString())
    }

    /**
     * Gson's addProperty records a null channelId, params or extraInfo as JSON null rather than
     * omitting the key. A non-null params is sent as its toString text, not as nested JSON, and
     * event.value supplies the numeric eventType.
     */
    override fun onEvent(event: Event, resultCode: ResultCode, channelId: String?, params: Any?) {
        val param = JsonObject()
        param.addProperty("eventType", event.value)
        param.addProperty("errorCode", resultCode.errorCode)
        param.addProperty("channelId", channelId)
        param.addProperty("param", params?.toString())
        param.addProperty("extraInfo", resultCode.extraInfo)
        this.reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("didReceiveAppEvent", JsonObject().apply {
                addProperty("type", "didReceiveVirtualCallEvent")
                add("data", param)
            }.toString())
    }

    override fun onMemberChange(channelID: String, changeList: List<MemberChange>) {
    }

    /**
     * This is the only method that adds the module as an InternetCallListener, so onEvent and
     * onDetectNetWorkComplete reach JavaScript only after setConfig has run at least once. The
     * registration sits outside the try block, so it also runs after an exception in parsing or in
     * the provider.
     */
    @ReactMethod
    fun setConfig(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            // A null payload resolves an error here instead of throwing, and the listener
            // registration below still runs.
            val payload = BridgeData.fromJson(param, VirtualCallConfigParam::class.java)
            if (payload != null) {
                handleResponse(provider.setConfig(
                    reactApplicationContext,
                    payload.appId,
                    payload.env,
                    payload.region,
                    payload.logLevel,
                    payload.enableLog
                ), response)
            } else {
                response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), "Invalid param"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message
                ?: "Unknown error"))
        }
        // Registered whether or not the config call succeeded
        provider.addInternetCallListener(this)
    }

    /**
     * Errors here use errorWithCode(1, message) and carry no VirtualCallResult data, unlike the
     * other provider calls that go through handleResponse for errors as well.
     */
    @ReactMethod
    fun setEncryptParams(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, EncryptParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            handleResponse(provider.setEncryptParams(payload.key, payload.iv, payload.algorithm), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithCode(1, e.message ?: "Unknown error"))
        }
    }

    /**
     * Only Success counts. Every other CallResult, including Failure, resolves the same "Unknown
     * error" and drops the provider's result code.
     */
    @ReactMethod
    fun setMicrophoneMute(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, MicrophoneMuteParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            val result = provider.setMicrophoneMute(payload.mute)
            if (result is CallResult.Success) {
                response.resolve(DataResponse.emptySuccess())
            } else {
                response.resolve(DataResponse.error("Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    /**
     * Same Success-or-"Unknown error" mapping as setMicrophoneMute, applied to the enable flag.
     */
    @ReactMethod
    fun setOutputToSpeaker(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, OutputToSpeakerParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            val result = provider.setOutputToSpeaker(payload.enable)
            if (result is CallResult.Success) {
                response.resolve(DataResponse.emptySuccess())
            } else {
                response.resolve(DataResponse.error("Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    /**
     * Unlike the other mute setters, both error paths use errorWithCode(1, ...) instead of
     * DataResponse.error.
     */
    @ReactMethod
    fun setSpeakerMute(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, SpeakerMuteParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            val result = provider.setSpeakerMute(payload.mute)
            if (result is CallResult.Success) {
                response.resolve(DataResponse.emptySuccess())
            } else {
                response.resolve(DataResponse.errorWithCode(1, "Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithCode(1, e.message ?: "Unknown error"))
        }
    }

    /**
     * The provider's return value is not inspected, so the promise resolves success whenever
     * neither parsing nor setTraceId throws.
     */
    @ReactMethod
    fun setTraceId(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, TraceIdParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            provider.setTraceId(payload.traceId)
            response.resolve(DataResponse.emptySuccess())
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: "Unknown error"))
        }
    }

    /**
     * Both userId and token come from one AuthTokenParam. Any result other than Success resolves
     * "Unknown error".
     */
    @ReactMethod
    fun setVirtualCallAuthToken(param: String?, promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            val payload = BridgeData.fromJson(param, AuthTokenParam::class.java)
                ?: throw IllegalArgumentException("Invalid param")
            val result = provider.setVirtualCallAuthToken(payload.userId, payload.token)
            if (result is CallResult.Success) {
                response.resolve(DataResponse.emptySuccess())
            } else {
                response.resolve(DataResponse.error("Unknown error"))
            }
        } catch (e: Exception) {
            response.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    /**
     * There is no try block here, so an exception from addStateChangeListener leaves this method
     * without resolving the promise. After a successful call, onInternetCallObtained and
     * onInternetCallReleased start emitting.
     */
    @ReactMethod
    fun startListenInternetCallStateChange(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        provider.addStateChangeListener(this)
        response.resolve(DataResponse.emptySuccess())
    }

    /**
     * Uses the same error shape as detectNetworkQuality, including an empty message when the
     * exception has none.
     */
    @ReactMethod
    fun stopDetectNetworkQuality(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            handleResponse(provider.stopDetectNetworkQuality(), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message ?: ""))
        }
    }

    /**
     * Reverses startListenInternetCallStateChange. Like it, it resolves success without checking
     * whether the module was registered.
     */
    @ReactMethod
    fun stopListenInternetCallStateChange(promise: Promise) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        provider.removeStateChangeListener(this)
        response.resolve(DataResponse.emptySuccess())
    }

    /**
     * The audio manager is torn down first. If destroy throws, provider.unInitVirtualCall is
     * skipped and the catch resolves errorCode -1 with the exception message.
     */
    @ReactMethod
    fun unInitVirtualCall(
        promise: Promise
    ) {
        val response = PromiseResolver<DataResponse<BridgeData>>(promise)
        try {
            // Runs before the provider is un-initialised, so audio resources are released while
            // the provider is still in its initialised state.
            audioManager.destroy()
            handleResponse(provider.unInitVirtualCall(reactApplicationContext), response)
        } catch (e: Exception) {
            response.resolve(DataResponse.errorWithMessage(1, VirtualCallResult(errorCode = -1), e.message
                ?: "Unknown error"))
        }
    }
}
