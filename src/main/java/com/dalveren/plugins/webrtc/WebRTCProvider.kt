/*
 * Wraps one shared InternetCall from InternetCallProvider behind the VoiceEngine interface. Most
 * operations go through callInternetCall, which turns a ResultCode into ApiResult2.
 * startMediaRelay obtains the call and configures it, joinLive initializes it and starts
 * RTCService in the foreground, and joinWithUser joins a channel. createEngine or release tear the
 * call down and null the field. While a channel is joined, a main-looper Handler marks the user
 * active every 30 seconds until leaveChannel or release removes the pending message.
 */
package com.dalveren.plugins.webrtc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.core.content.ContextCompat
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.internetcall.InternetCallProvider
import com.dalveren.internetcall.UserRole
import com.dalveren.internetcall.listener.InternetCallListener
import com.dalveren.internetcall.listener.InternetCallStateChangeListener
import com.dalveren.internetcall.model.InternetCall
import com.dalveren.internetcall.model.InternetCallObtainResult
import com.dalveren.internetcall.model.ResultCode
import com.dalveren.internetcall.model.param.DetectNetworkQualityParam
import com.dalveren.internetcall.model.param.InitParam
import com.dalveren.internetcall.model.param.JoinChannelSingleModeParam
import com.dalveren.internetcall.model.param.SetConfigParam
import com.dalveren.internetcall.model.param.SetEncryParams
import com.dalveren.internetcall.model.param.SetTokenParam
import com.dalveren.plugins.webrtc.service.RTCService
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApiResult2
import com.dalveren.react_lib.core.ProviderHolder
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.VoiceEngine

object WebRTCProvider:VoiceEngine {
    private const val TAG = "WebRTCProvider"
    private const val MSG_INVALIDATE = 1_000
    private const val MODE_DEFAULT = 1
    /**
     * 30_000 ms, so the keep-alive tick fires every 30 seconds.
     */
    private const val INVALIDATE_DELAY_MS = 30_000L
    /**
     * Null until startMediaRelay obtains a call, and null again after a successful createEngine or
     * any release.
     */
    private var internetCall:InternetCall? = null
    fun requireInternetCall(): InternetCall {
        // Throws NullPointerException when no call is held, so callers first check isPublishing or
        // go through callInternetCall.
        return internetCall!!
    }
    // Re-posts MSG_INVALIDATE every INVALIDATE_DELAY_MS while a channel is joined
    @SuppressLint("HandlerLeak")
    var handler:Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_INVALIDATE -> {
                    AdapterCore.getLogHandler().i(TAG, "MSG_INVALIDATE called")
                    AdapterCore.getEventHandler().markUserActive(true)
                    // Rescheduling from inside the tick keeps the loop alive until
                    // removeMessages(MSG_INVALIDATE) cancels the pending message.
                    sendEmptyMessageDelayed(MSG_INVALIDATE, INVALIDATE_DELAY_MS)
                }
                else -> AdapterCore.getLogHandler().i(TAG, "other msg:${msg.what}")
            }
        }
    }
    override fun startMediaRelay(context:Context, type:Int, sdkValidDomain:String, qosReportDomain:String, apiDomain:String?, backupSdkValidIp:String): ApiResult2 {
        val result = InternetCallProvider.obtain(context, type)
        return if (result is InternetCallObtainResult.Success) {
            internetCall = result.data
            // check is true here because internetCall was assigned on the line above, and the
            // setConfig ResultCode decides the returned result.
            callInternetCall(true) {
                it.setConfig(SetConfigParam(sdkValidDomain, qosReportDomain, apiDomain, backupSdkValidIp))
            }
        } else {
            // Any non-Success result is treated as Error and its errorCode is wrapped in Failed.
            val errorCode = (result as InternetCallObtainResult.Error).errorCode
            ApiResult2.Failed(ResultCode(errorCode))
        }
    }
    override fun startDetectNetworkQuality(): ApiResult2 {
        return if (isPublishing()) {
            // The value is a flag, not a ResultCode: Success(1) when the speaker is muted and
            // Success(0) otherwise, while an uninitialized call gives Failed(-103).
            ApiResult2.Success(if (requireInternetCall().isSpeakerMute()) {
                1
            }else {
                0
            })
        }else {
            ApiResult2.Failed(ResultCode(-103))
        }
    }
    override fun setTraceId(traceId:String) {
        if (isPublishing()) {
            requireInternetCall().setTraceId(traceId)
        }
    }
    override fun createEngine(context:Context): ApiResult2 {
        // Any provider held by ProviderHolder is stopped before the call is un-initialized.
        ServiceLocator.getOptional(ProviderHolder::class.java)?.provider?.stop()
        return callInternetCall {
            val result = it.unInit()
            // Only a successful unInit stops the service, dismisses the host and drops the call.
            // On a non-zero code internetCall stays set, so a later call can still reach it.
            if (result.errorCode == 0) {
                try {
                    // When invoked from RTCService itself this is skipped; otherwise stopAudio is
                    // cleared before the stop intent with action "endcall" is sent.
                    if (context !is RTCService) {
                        AdapterCore.getLogHandler().i(TAG, "set IS_STOP_AUDIO is false")
                        val intent = Intent(context, RTCService::class.java)
                        intent.action = "endcall"
                        RTCService.stopAudio = false
                        context.stopService(intent)
                    }
                } catch (e:Exception) {
                    AdapterCore.getLogHandler().e(TAG, "[WebRTC] stopService failed :$e")
                }
                ServiceLocator.getOptional(ReactActivityHost::class.java)?.dismiss()
                internetCall = null
            }
            result
        }
    }
    /** Releases the held call when RTCService goes away; the service is already stopping. */
    fun release() {
        handler.removeMessages(MSG_INVALIDATE)
        // The expression is false for a null call, so unInit runs only on a held call that is not
        // yet released; the field is cleared either way.
        if (internetCall?.isReleased() == false) internetCall?.unInit()
        internetCall = null
    }
    override fun addEventListener(listener:InternetCallListener) {
        // With no call held, the listener is not registered anywhere, so listeners must be added
        // after startMediaRelay.
        if (internetCall == null) {
            Log.e(TAG, "[addInternetCallListener] internetCall is null, so this listener will skip!.")
        }
        internetCall?.addListener(listener)
    }
    override fun removeEventListener(listener:InternetCallListener) {
        internetCall?.removeListener(listener)
    }
    override fun joinChannel(token:String, time:Long): ApiResult2 {
        return callInternetCall {
            it.setToken(SetTokenParam(token, time))
        }
    }
    override fun isInChannel(channelId: String): Boolean {
        // Returns false without querying when the call is missing or not initialized.
        return if(!isPublishing()){
            false
        } else{
            requireInternetCall().isInChannel(channelId)
        }
    }
    override fun joinLive(context: Context,appKey: String,appSecret: String,regionId: Int,serverRegionName: String,shouldUploadLog: Boolean,
    filterKeys:List<String>?,filterKeysSize:Int): ApiResult2 {
        AdapterCore.getLogHandler().i(TAG, "[SessionStateManager] Init called ${System.currentTimeMillis()}")
        // check is true, so the null guard is skipped and a call must already be obtained. Only
        // the init ResultCode is returned; the mobile-network setting and a failed service start
        // do not affect it.
        return callInternetCall(true) {
            val result = it.init(InitParam(appKey, appSecret, regionId, serverRegionName, shouldUploadLog, filterKeys, filterKeysSize))
            it.setUseMobileNetworkEnabled(true)
            try {
                ContextCompat.startForegroundService(context, Intent(context, RTCService::class.java))
            }catch (e:Exception) {
                AdapterCore.getLogHandler().e(TAG, "[WebRTC] startService failed :$e")
            }
            result
        }
    }
    override fun joinWithUser(context:Context, userId:String, channelId:String, userRole: UserRole): ApiResult2 {
        return callInternetCall {
            val result = it.joinChannelSingleMode(JoinChannelSingleModeParam(userId, channelId, userRole))
            // Join side effects run only on errorCode 0. Removing pending ticks first means a
            // repeated join leaves a single keep-alive message.
            if (result.errorCode == 0) {
                AdapterCore.getLogHandler().i(TAG, "joinChannel called")
                it.setAutoSendStatus(true)
                handler.removeMessages(MSG_INVALIDATE)
                handler.sendEmptyMessageDelayed(MSG_INVALIDATE, INVALIDATE_DELAY_MS)
                AdapterCore.getEventHandler().setExemptionActive(true)
                AdapterCore.getEventHandler().setUserActive(true)
            }
            result
        }
    }
    override fun leaveChannel(): ApiResult2 {
        AdapterCore.getLogHandler().i(TAG, "leaveChannel called")
        // The keep-alive and activity flags are cleared even when no call is held, in which case
        // the result is Failed(-103).
        handler.removeMessages(MSG_INVALIDATE)
        AdapterCore.getEventHandler().setExemptionActive(false)
        AdapterCore.getEventHandler().setUserActive(false)
        return callInternetCall {
            it.leaveChannelAll()
        }
    }
    override fun setVideoEncoderConfig(detectTime: Int, overTime: Int, interval: Int, packetSize: Int): ApiResult2 {
        return callInternetCall {
            val result = it.detectNetworkQuality(DetectNetworkQualityParam(detectTime, overTime, interval, packetSize))
            // A non-zero detection code is queued to LogReportingUtils when one is registered, and
            // is still returned as Failed.
            if(result.errorCode != 0){
                ServiceLocator.getOptional(LogReportingUtils::class.java)?.enqueueLog(
                    "",
                    "info",
                    "Network detect failed: " + result.errorCode + ", extra info: " + result.extraInfo
                )
            }
            result
        }
    }
    override fun stopDetectNetworkQuality(): ApiResult2 {
        return callInternetCall {
            val result = it.stopDetectNetworkQuality()
            if(result.errorCode != 0){
                ServiceLocator.getOptional(LogReportingUtils::class.java)?.enqueueLog(
                    "",
                    "info",
                    "Failed to stop detect network: " + result.errorCode + ", extra info: " + result.extraInfo
                )
            }
            result
        }
    }
    override fun setOutputToSpeaker(outputToSpeaker: Boolean): ApiResult2 {
        return callInternetCall {
            it.setOutputToSpeaker(outputToSpeaker)
        }
    }

    override fun addStatsListener(listener: InternetCallStateChangeListener) {
        InternetCallProvider.registerInternetCallStateChangeListener(listener)
    }

    override fun removeStatsListener(listener: InternetCallStateChangeListener) {
        InternetCallProvider.unregisterInternetCallStateChangeListener(listener)
    }

    override fun destroyEngine():ApiResult2 {
        return if(isPublishing()) {
            // Success(1) when the microphone is muted and Success(0) otherwise; an uninitialized
            // call gives Failed(-103).
            ApiResult2.Success(if (requireInternetCall().isMicrophoneMute()) {
                1
            }else {
                0
            })
        } else {
            ApiResult2.Failed(ResultCode(-103))
        }
    }
    override fun muteRemoteAudio(mute:Int):ApiResult2 {
        return callInternetCall {
            // Only 1 mutes the speaker; 0 or any other value unmutes it.
            it.setSpeakerMute(mute == 1)
        }
    }
    override fun setClientRole(mute:Int): ApiResult2 {
        return callInternetCall {
            // Only 1 mutes the microphone; every other value unmutes it.
            it.setMicrophoneMute(mute == 1)
        }
    }
    /**
     * True only when a call is held and reports isInitialized, so obtained-but-uninitialized
     * counts as false.
     */
    override fun isPublishing(): Boolean = internetCall?.isInitialized() == true
    // Runs call on the current InternetCall; unless check is set, fails with -103 when none is obtained yet
    fun callInternetCall(check: Boolean = false, call: (InternetCall) -> ResultCode): ApiResult2 {
        // For example, with internetCall null and check false, the lambda never runs and
        // Failed(-103) is returned.
        if (!check && internetCall == null) {
            return ApiResult2.Failed(ResultCode(-103))
        }
        val result = call(requireInternetCall())
        // errorCode 0 maps to Success(0); any other code, such as 5, is returned inside Failed
        // together with its extraInfo.
        return if (result.errorCode != 0) {
            ApiResult2.Failed(result)
        } else {
            ApiResult2.Success(0)
        }
    }
    override fun login(strKey:String?, strIV:String?, encMode:Int):ApiResult2 {
        return callInternetCall {
            // Key and IV may be null and are passed through unchanged.
            it.setEncryptParams(SetEncryParams(strKey,strIV,encMode))
        }
    }
}
