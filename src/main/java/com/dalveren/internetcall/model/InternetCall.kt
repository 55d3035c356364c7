/*
 * Wraps an InternetCallApi so that each SDK call first checks this handle has not been released,
 * then forwards to the api and returns its result unchanged. Handles are made and shared by
 * InternetCallProvider.obtain. unInit ends a handle's life: it clears the provider's holder, marks
 * the handle released, then uninitializes the api. After that, internal builds throw on further
 * use, while other builds let the call go through to the api.
 */
package com.dalveren.internetcall.model

import com.dalveren.internetcall.Const
import com.dalveren.internetcall.InternetCallProvider
import com.dalveren.internetcall.listener.InternetCallListener
import com.dalveren.internetcall.model.param.DetectNetworkQualityParam
import com.dalveren.internetcall.model.param.GetChannelUserListParam
import com.dalveren.internetcall.model.param.InitParam
import com.dalveren.internetcall.model.param.JoinChannelSingleModeParam
import com.dalveren.internetcall.model.param.SetConfigParam
import com.dalveren.internetcall.model.param.SetEncryParams
import com.dalveren.internetcall.model.param.SetTokenParam

import java.util.concurrent.atomic.AtomicBoolean

/**
 * bizId is the id the provider created this handle with, and release compares it against the
 * holder; callApi is the factory-made instance that does the work.
 */
class InternetCall(
    val bizId: Int,
    private val callApi: InternetCallApi
) {
    /**
     * Set only by unInit and never cleared, so a released handle stays released and callers must
     * obtain a new one.
     */
    private var isReleased = AtomicBoolean(false)

    fun isReleased() = isReleased.get()

    /**
     * Builds the exception whenever the handle is released but throws it only when Const reports
     * an internal build; otherwise it returns and the caller still forwards to the api.
     */
    private fun checkValid() {
        if (isReleased.get()) {
            val exception = IllegalAccessException(
                "This InternetCall object is released so can't use now, " +
                    "need to obtain new object via InternetCallProvider.obtain(bizId) again" +
                    " so that can work properly!"
            )
            if (Const.INSTANCE.getIS_INTERNAL_BUILD()) {
                // dev mode throw exception to give dev hint
                throw exception
            }
        }
    }

    fun addListener(listener: InternetCallListener) {
        checkValid()
        callApi.addListener(listener)
    }

    /**
     * Skips checkValid, so it never throws; after release it answers false without asking the api.
     */
    fun isInitialized(): Boolean {
        return if (isReleased.get()) false
        else callApi.isInitialized()
    }

    fun detectNetworkQuality(param: DetectNetworkQualityParam): ResultCode {
        checkValid()
        return callApi.detectNetworkQuality(param)
    }

    fun getChannelUserList(param: GetChannelUserListParam): ResultCode {
        checkValid()
        return callApi.getChannelUserList(param)
    }

    fun getSdkInfo(): String {
        checkValid()
        return callApi.getSdkInfo()
    }

    fun getVolume(): Int {
        checkValid()
        return callApi.getVolume()
    }

    fun init(param: InitParam): ResultCode {
        checkValid()
        return callApi.init(param)
    }

    fun isInChannel(channelId: String): Boolean {
        checkValid()
        return callApi.isInChannel(channelId)
    }

    fun isMicrophoneMute(): Boolean {
        checkValid()
        return callApi.isMicrophoneMute()
    }

    fun isSpeakerMute(): Boolean {
        checkValid()
        return callApi.isSpeakerMute()
    }

    fun isUseMobileNetworkEnabled(): Boolean {
        checkValid()
        return callApi.isUseMobileNetworkEnabled()
    }

    fun joinChannelSingleMode(param: JoinChannelSingleModeParam): ResultCode {
        checkValid()
        return callApi.joinChannelSingleMode(param)
    }

    fun leaveChannelAll(): ResultCode {
        checkValid()
        return callApi.leaveChannelAll()
    }

    fun pauseChannel(): ResultCode {
        checkValid()
        return callApi.pauseChannel()
    }

    fun removeListener(listener: InternetCallListener) {
        checkValid()
        callApi.removeListener(listener)
    }

    fun resumeChannel(): ResultCode {
        checkValid()
        return callApi.resumeChannel()
    }

    fun setAutoSendStatus(autoSend: Boolean): ResultCode {
        checkValid()
        return callApi.setAutoSendStatus(autoSend)
    }

    fun setConfig(param: SetConfigParam): ResultCode {
        checkValid()
        return callApi.setConfig(param)
    }

    fun setEncryptParams(param: SetEncryParams): ResultCode {
        checkValid()
        return callApi.setEncryptParams(param)
    }

    fun setMicrophoneMute(mute: Boolean): ResultCode {
        checkValid()
        return callApi.setMicrophoneMute(mute)
    }

    fun setOutputToSpeaker(enable: Boolean): ResultCode {
        checkValid()
        return callApi.setOutputToSpeaker(enable)
    }

    fun setSpeakerMute(mute: Boolean): ResultCode {
        checkValid()
        return callApi.setSpeakerMute(mute)
    }

    fun setToken(param: SetTokenParam): ResultCode {
        checkValid()
        return callApi.setToken(param)
    }

    fun setTraceId(traceId: String): ResultCode {
        checkValid()
        return callApi.setTraceId(traceId)
    }

    fun setUseMobileNetworkEnabled(enable: Boolean): ResultCode {
        checkValid()
        return callApi.setUseMobileNetworkEnabled(enable)
    }

    fun setVolume(volume: Int): ResultCode {
        checkValid()
        return callApi.setVolume(volume)
    }

    fun stopDetectNetworkQuality(): ResultCode {
        checkValid()
        return callApi.stopDetectNetworkQuality()
    }

    /**
     * Order matters: checkValid runs before the flag is set, so a second unInit throws on internal
     * builds; release clears the provider's holder and notifies listeners only if the holder still
     * belongs to this bizId, so the next obtain builds a fresh call; only then is the api
     * uninitialized.
     */
    fun unInit(): ResultCode {
        checkValid()
        InternetCallProvider.release(this)
        isReleased.set(true)
        return callApi.unInit()
    }
}
