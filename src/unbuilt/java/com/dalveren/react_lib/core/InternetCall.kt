/*
 * Per-business handle over a VoiceChannelEngine. Apart from isReady, every method that calls the
 * engine first runs checkNotReleased and then returns the engine's result unchanged. The released
 * flag is the handle's only state of its own; release removes the handle from
 * InternetCallManager2, sets the flag and uninitializes the engine, after which further calls hit
 * the released check. isReady combines that flag with the engine's own initialization state.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The internal constructor means only code in this module can create handles.
 */
class InternetCall internal constructor(
    private val bizId: Int,
    private val callApi: VoiceChannelEngine
) {

  /**
   * Only release sets this, and nothing clears it, so a released handle stays released;
   * AtomicBoolean makes the change visible across threads.
   */
  private val released = AtomicBoolean(false)

  fun setMicrophoneMute(isMicrophoneMute: Boolean): ResultCode {
    checkNotReleased()
    return callApi.setMicrophoneMute(isMicrophoneMute)
  }

  fun getSdkInfo(): String {
    checkNotReleased()
    return callApi.getSdkInfo()
  }

  fun getVolume(): Int {
    checkNotReleased()
    return callApi.getVolume()
  }

  fun init(param: InitParam): ResultCode {
    checkNotReleased()
    return callApi.init(param)
  }

  fun isMicrophoneMute(): Boolean {
    checkNotReleased()
    return callApi.isMicrophoneMute()
  }

  fun isSpeakerMute(): Boolean {
    checkNotReleased()
    return callApi.isSpeakerMute()
  }

  fun isUseMobileNetworkEnabled(): Boolean {
    checkNotReleased()
    return callApi.isUseMobileNetworkEnabled()
  }

  fun addListener(listener: NetworkEventListener) {
    checkNotReleased()
    callApi.addListener(listener)
  }

  /**
   * The exception is built whenever the handle is released but thrown only with debugging enabled;
   * otherwise this returns quietly and the caller goes on to the engine.
   */
  private fun checkNotReleased() {
    if (released.get()) {
      val exp =
          IllegalAccessException(
              "This InternetCall object is released so can't use " +
                  "now, need to obtain new object via InternetCallProvider.obtain(bizId) again " +
                  "so that can work properly!")
      // Using a released object only fails hard when debugging is enabled
      if (DebugFlags.instance.isDebugEnabled) {
        throw exp
      }
    }
  }

  fun joinChannelSingleMode(param: JoinChannelSingleModeParam): ResultCode {
    checkNotReleased()
    return callApi.joinChannelSingleMode(param)
  }

  fun leaveChannelAll(): ResultCode {
    checkNotReleased()
    return callApi.leaveChannelAll()
  }

  fun detectNetworkQuality(param: NetworkQualityParam): ResultCode {
    checkNotReleased()
    return callApi.detectNetworkQuality(param)
  }

  fun pauseChannel(): ResultCode {
    checkNotReleased()
    return callApi.pauseChannel()
  }

  fun isInChannel(channelId: String): Boolean {
    checkNotReleased()
    return callApi.isInChannel(channelId)
  }

  fun setOutputToSpeaker(isOuputToSpeaker: Boolean): ResultCode {
    checkNotReleased()
    return callApi.setOutputToSpeaker(isOuputToSpeaker)
  }

  fun setSpeakerMute(isSpeakerMute: Boolean): ResultCode {
    checkNotReleased()
    return callApi.setSpeakerMute(isSpeakerMute)
  }

  fun removeListener(listener: NetworkEventListener) {
    checkNotReleased()
    callApi.removeListener(listener)
  }

  fun setToken(param: TokenParam): ResultCode {
    checkNotReleased()
    return callApi.setToken(param)
  }

  fun getChannelUserList(param: ChannelUserListParam): ResultCode {
    checkNotReleased()
    return callApi.getChannelUserList(param)
  }

  fun resumeChannel(): ResultCode {
    checkNotReleased()
    return callApi.resumeChannel()
  }

  fun setAutoSendStatus(needAutoSendStatus: Boolean): ResultCode {
    checkNotReleased()
    return callApi.setAutoSendStatus(needAutoSendStatus)
  }

  fun setTraceId(traceId: String): ResultCode {
    checkNotReleased()
    return callApi.setTraceId(traceId)
  }

  fun setUseMobileNetworkEnabled(isUseMobileNetworkEnabled: Boolean): ResultCode {
    checkNotReleased()
    return callApi.setUseMobileNetworkEnabled(isUseMobileNetworkEnabled)
  }

  fun setVolume(volume: Int): ResultCode {
    checkNotReleased()
    return callApi.setVolume(volume)
  }

  fun stopDetectNetworkQuality(): ResultCode {
    checkNotReleased()
    return callApi.stopDetectNetworkQuality()
  }

  /**
   * The check runs before the flag is set, so the first call passes; the handle leaves the manager
   * and is marked released before unInit runs, and unInit's result is returned.
   */
  fun release(): ResultCode {
    checkNotReleased()
    InternetCallManager2.instance.remove(this)
    released.set(true)

    return callApi.unInit()
  }

  fun setConfig(param: ConfigParam): ResultCode {
    checkNotReleased()
    return callApi.setConfig(param)
  }

  fun setEncryptParams(param: EncryptParam): ResultCode {
    checkNotReleased()
    return callApi.setEncryptParams(param)
  }

  /**
   * Neither isReleased nor getBizId runs the released check, so both stay usable after release.
   */
  fun isReleased(): Boolean {
    return released.get()
  }

  fun getBizId(): Int {
    return bizId
  }

  /**
   * Always false once released, whatever the engine reports; otherwise it mirrors the engine's
   * isInitialized.
   */
  fun isReady(): Boolean {
    return !isReleased() && callApi.isInitialized
  }
}
