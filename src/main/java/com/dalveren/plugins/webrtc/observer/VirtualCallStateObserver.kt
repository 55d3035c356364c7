/*
 * Reacts to a virtual call's session state and to RTC engine callbacks, running all follow-up work
 * as coroutines on one dedicated thread. observe starts two collectors that forward
 * SessionStateManager's state and fusing flows to handleSessionState and handleFusingState. Engine
 * callbacks (onEvent, onDetectNetWorkComplete) only log and check the pause flag on the caller's
 * thread, then launch the real work into the scope. That work reports user events to SessionApi,
 * using credentials parsed from a stored JSON string. establishConnection fetches the Youme config
 * once, starts the media relay, registers this object as the engine listener and joins the
 * channel; later INIT_OK, JOIN_OK and RECONNECTED events continue that flow. Any uncaught failure
 * in the scope cancels every job, clears the channel state, recreates the engine and notifies the
 * host.
 */
package com.dalveren.plugins.webrtc.observer

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.addon.virtualcallsession.impl.session.FusingSwitchException
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.addon.virtualcallsession.impl.session.safeApiCall
import com.dalveren.internetcall.Event
import com.dalveren.internetcall.UserRole
import com.dalveren.react_lib.core.ApiResult2
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AudioSessionManager
import com.dalveren.react_lib.core.CsJoinedInfo
import com.dalveren.react_lib.core.CustomCoroutineExceptionHandler
import com.dalveren.internetcall.listener.InternetCallListener
import com.dalveren.internetcall.model.param.MemberChange
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.internetcall.model.ResultCode
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi
import com.dalveren.react_lib.core.SessionObserver
import com.dalveren.react_lib.core.UserEventRequest
import com.dalveren.react_lib.core.VirtualCallConfig
import com.dalveren.react_lib.core.YoumeConfigResponse
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Observes the virtual call distributed state and triggers
 * back-end communication and WebRTC actions based on the new
 * distributed state values.
 */
class VirtualCallStateObserver(
  internal val webRtcAddon: AudioSessionManager,
  internal val applicationContext: Context
) : SessionObserver, InternetCallListener {
  val tag = "VirtualCallStateObserver"
  /**
   * Storage key of a JSON object holding the channel access token and device id under the next two
   * keys. Every report path parses it the same way and falls back to empty strings when the string
   * is missing, is not JSON or lacks either key.
   */
  internal val storageKey = "virtualcall-data"
  internal val accessTokenKey = "channel-access-token"
  internal val deviceIdKey = "Device-Id"

  /**
   * Passed to the host's handleFailure when the scope's exception handler runs.
   */
  internal var jsonData: JsonObject? = null
  /**
   * INIT_OK dereferences this and its room fields with !!, so it must be set before that event
   * arrives. The scope's exception handler resets it to null.
   */
  internal var csJoinInfo: CsJoinedInfo? = null

  /**
   * Cached after the first successful fetch. It is never cleared here, so a reconnect reuses it
   * and does not call getYoumeConfig again.
   */
  private var youmeConfig: YoumeConfigResponse? = null
  private var scope: CoroutineScope

  private var observeJob: Job? = null
  private var collectJob: Job? = null
  private var networkDetectJob: Job? = null

  /**
   * Resolved on first use. The !! throws if no SessionApi has been registered with ServiceLocator
   * by then.
   */
  internal val sessionApi: SessionApi by lazy {
        ServiceLocator.get(SessionApi::class.java)!!
    }

  /**
   * Starts true, so a good network report before any poor one sends no recover event.
   */
  private val networkStable = AtomicBoolean(true)
  /**
   * An empty value means no active channel. The PAUSED, RESUMED and network report paths skip
   * their reports while it is empty.
   */
  internal var channelId: String = ""
  /**
   * sendAbnormalExitRecoverEvent does nothing unless this is true, and clears it after one
   * attempt.
   */
  internal var needsRecoverJoin = AtomicBoolean(false)
  /**
   * establishConnection sets this from isPublishing to decide whether joinWithUser runs directly.
   * INIT_OK holds it false while it logs in and joins, then sets it back to true.
   */
  internal var shouldJoin = AtomicBoolean(true)
  internal var reconnecting = AtomicBoolean(false)
  /**
   * JOIN_OK applies the default audio setup only while this is false.
   */
  private var audioConfigured: AtomicBoolean = AtomicBoolean(false)

  /**
   * Supplies the enable flag, the size and the interval used by the network detection loop.
   */
  internal var networkQualityConfig: VirtualCallConfig = VirtualCallConfig()

  private fun newObserverThread(runnable: Runnable) =
    Thread(runnable).apply { this.name = "VirtualCallStateObserver" }

  /**
   * A single-thread dispatcher runs every launched block one at a time, so work inside the scope
   * never overlaps. Callbacks that run outside the scope can still touch the same fields
   * concurrently. SupervisorJob keeps one failed child from cancelling the scope itself, so later
   * launches still run.
   */
  init {
    // Coroutine scope backed by a dedicated single-thread executor
    // Allow the use of launch or async without passing a specific thread
    scope =
      CoroutineScope(
          SupervisorJob() +
            Executors.newSingleThreadScheduledExecutor(::newObserverThread).asCoroutineDispatcher() +
            CustomCoroutineExceptionHandler.addAction { t ->
              observeJob?.cancel()
              // The handler stops all three jobs, whatever the failure, so a collector failure
              // also stops network detection.
              collectJob?.cancel()
              networkDetectJob?.cancel()
              channelId = ""
              csJoinInfo = null
              // Creates a fresh engine so the next establishConnection starts from a clean
              // provider.
              webRtcAddon.provider.createEngine(applicationContext)
              // A FusingSwitchException passes its url to the host as a tag. Any other failure
              // triggers the host's failure handling with jsonData and its popup.
              if (t !is FusingSwitchException) {
                ServiceLocator.get(ReactActivityHost::class.java)?.handleFailure(jsonData)
                ServiceLocator.get(ReactActivityHost::class.java)?.getPopupResult()
              } else {
                ServiceLocator.get(ReactActivityHost::class.java)?.setTag(t.url)
              }

              webRtcAddon.provider.stopDetectNetworkQuality()
            }
      )
  }

  /**
   * Cancels and forgets the jobs but leaves the scope and its thread alive, so observe can be
   * called again afterwards.
   */
  override fun dispose() {
    observeJob?.cancel()
    observeJob = null
    collectJob?.cancel()
    collectJob = null
    networkDetectJob?.cancel()
    networkDetectJob = null
  }

  override fun onDetectNetWorkComplete(networkOk: Boolean, info: String?) {
    // While paused, network reports are ignored completely, so networkStable keeps its value.
    if (SessionStateManager.isPaused.get()) return
    if (!networkOk) {
      ServiceLocator.get(LogReportingUtils::class.java)
        ?.enqueueLog(channelId, "info", "Poor network connection : $info")
      // networkStable is set to false before the launch, so the next good report sees the
      // drop and triggers a recovery rejoin.
      networkStable.set(networkOk)
      // channelId is checked when the coroutine runs, not when the callback fires.
      scope.launch {
        if (channelId.isNotEmpty()) {
          var accessToken = ""
          var deviceId = ""
          val str  = AdapterCore.getStorageAdapterHandler().getString(storageKey)
          try{
            val jsonObject = JSONObject(str)
            accessToken = jsonObject.getString(accessTokenKey)
            deviceId = jsonObject.getString(deviceIdKey)
          }catch (e: Exception){
            AdapterCore.getLogHandler().e(tag, "json error:" + e );
          }
          safeApiCall { sessionApi.reportUserEvent(accessToken, deviceId, UserEventRequest(channelId, EventType.NETWORK_UNSTABLE.value)) }
        }
      }
    } else {
      // A recover report is sent only after an earlier poor report has set the flag to false. For
      // example, the sequence false, true, true sends one unstable report and one recover report.
      if (!networkStable.get()) {
        ServiceLocator.get(LogReportingUtils::class.java)
          ?.enqueueLog(channelId, "info", "Unstable network recover : $info")
        scope.launch {
          if (channelId.isNotEmpty()) {
            var accessToken = ""
            var deviceId = ""
            val str  = AdapterCore.getStorageAdapterHandler().getString(storageKey)
            try{
              val jsonObject = JSONObject(str)
              accessToken = jsonObject.getString(accessTokenKey)
              deviceId = jsonObject.getString(deviceIdKey)
            }catch (e: Exception){
              AdapterCore.getLogHandler().e(tag, "json error:" + e );
            }
            safeApiCall { sessionApi.reportUserEvent(accessToken, deviceId, UserEventRequest(channelId, EventType.NETWORK_UNSTABLE_RECOVER.value)) }
          }
          // Reset inside the launched block, after the report call, and even when channelId is
          // empty.
          networkStable.set(networkOk)
        }
      }
    }
  }

  override fun onMemberChange(channelID: String, changeList: MutableList<MemberChange>) {
    // Do nothing
  }

  /**
   * The channelId parameter shadows the field, which is why the log call below names the field
   * through this@VirtualCallStateObserver.
   */
  override fun onEvent(event: Event, resultCode: ResultCode, channelId: String?, data: Any?) {
    AdapterCore.getLogHandler().d(
      tag, "[SessionStateManager] RTC onEvent ($event: $resultCode, $data): isPaused - ${SessionStateManager.isPaused.get()}"
    )
    // Logged before the pause check, so events that arrive while paused still reach the log queue.
    ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(this@VirtualCallStateObserver.channelId, "info", "RTC onEvent: [EventType: $event], [ErrorCode: $resultCode], [ChannelId: $channelId], [Params: $data]")
    if (SessionStateManager.isPaused.get()) return

    AdapterCore.getLogHandler().d(tag, "[SessionStateManager] RTC onEvent: eventType: $event")
    // Running the event in the scope orders it with the other observer work. An exception it
    // throws, such as the one from JOIN_FAILED, reaches the scope's exception handler.
    scope.launch {
      onEvent(event, resultCode)
    }
  }

  /**
   * Starts observing session state changes.
   */
  override fun observe(context: Context) {
    // Cancel any previous observers
    observeJob?.cancel()
    // Cancelling before relaunching means repeated observe calls leave exactly one collector per
    // flow.
    observeJob = scope.launch {
      SessionStateManager.stateFlow.collect { handleSessionState(it, context) }
    }

    collectJob?.cancel()
    collectJob =
      scope.launch { SessionStateManager.fusingFlow.collect { handleFusingState(it) } }
  }

  /**
   * Throws IllegalStateException through error() at each failed step, so the caller sees a failure
   * instead of a partly joined channel. When launched from the scope, the exception handler's
   * reset runs.
   */
  internal suspend fun establishConnection(
    context: Context,
    csJoinedInfo: CsJoinedInfo,
    webRtcAddon: AudioSessionManager,
    config: VirtualCallConfig
  ) {
    // Only the first call, or a call after a failed fetch, contacts the back end for the config.
    if (youmeConfig == null) {
      var accessToken = ""
      var deviceId = ""
      val str  = AdapterCore.getStorageAdapterHandler().getString(storageKey)
      try{
        val jsonObject = JSONObject(str)
        accessToken = jsonObject.getString(accessTokenKey)
        deviceId = jsonObject.getString(deviceIdKey)
      }catch (e: Exception){
        AdapterCore.getLogHandler().e(tag, "json error:" + e );
      }

      val youmeConfigResult = sessionApi.getYoumeConfig(accessToken, deviceId)
      if (youmeConfigResult.isSuccess) {
        youmeConfig = youmeConfigResult.data
      } else {
        ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
          channelId,
          "info",
          "Failed to get YoumeConfig $youmeConfigResult"
        )
        error("Failed to get YoumeConfig $youmeConfigResult")
      }
    }
    val result =
      youmeConfig?.let {
        // Relay setup uses the domains and backup IP from the config. Its result decides whether
        // the join sequence below runs at all.
        webRtcAddon.provider.startMediaRelay(context,2, it.sdkValidDomain, it.qosReportDomain, it.apiDomain, it.backupSdkValidIp)
      } ?: run {
        ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
          channelId,
          "info",
          "Failed to get YoumeConfig"
        )
        error("Failed to get YoumeConfig")
      }
    // Registered only after the relay has started, so engine events arrive from here on.
    webRtcAddon.provider.addEventListener(this)

    val setConfigResult: ApiResult2 =
      when (result) {
        is ApiResult2.Success -> {
          // An incomplete join info reports a failure event and throws, instead of joining with
          // partial data.
          if (csJoinedInfo.isComplete()) {
            shouldJoin.set(webRtcAddon.provider.isPublishing)
            // The joinLive result becomes setConfigResult and is checked after the when block.
            val initialiseYoumeSdk = webRtcAddon.provider.joinLive(context, youmeConfig!!.appKey, youmeConfig!!.appSecret, youmeConfig!!.regionId, youmeConfig!!.serverRegionName?:"", youmeConfig!!.shouldUploadLog, youmeConfig!!.filterKeys, youmeConfig!!.filterKeysSize)
            // Skips the whole join when the engine is already in this room, for example after a
            // reconnect.
            if (!webRtcAddon.provider.isInChannel(csJoinedInfo.roomId!!)) {
              ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
                  channelId,
                  "info",
                  "setVirtualCallAuthToken: $csJoinedInfo"
              )
              webRtcAddon.provider.joinChannel(csJoinedInfo.token!!, csJoinedInfo.tokenTime!!)
              // When shouldJoin is false here, the INIT_OK event performs joinWithUser instead.
              if (shouldJoin.get()) {
                ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
                    channelId,
                    "info",
                    "Trying to join channel: $csJoinedInfo"
                )
                webRtcAddon.provider.joinWithUser(
                    applicationContext,
                    csJoinedInfo.roomUserId ?: "",
                    csJoinedInfo.roomId ?: "",
                    UserRole.USER_TALKER_FREE
                )
              }
            }
            initialiseYoumeSdk
          } else {
            val str  = AdapterCore.getStorageAdapterHandler().getString(storageKey)
            var accessToken = ""
            var deviceId = ""
            try{
              val jsonObject = JSONObject(str)
              accessToken = jsonObject.getString(accessTokenKey)
              deviceId = jsonObject.getString(deviceIdKey)
            }catch (e: Exception){
              AdapterCore.getLogHandler().e(tag, "json error:" + e );
            }

            // The failure report runs before error(), so it is sent even though the method then
            // aborts.
            safeApiCall { userEventOnFailure(accessToken, deviceId) }
            error("Failed to get csJoinInfo: $csJoinedInfo")
          }
        }

        else -> {
          ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
            channelId,
            "info",
            "Failed to setConfig: $youmeConfig"
          )
          error("Failed to setConfig: $youmeConfig")
        }
      }

    // A second check, this time on the joinLive result. The Success branch of the first check only
    // proves that the relay started.
    when (val result = setConfigResult) {
      is ApiResult2.Success -> {} // Nothing.
      else -> {
        ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
          channelId,
          "info",
          "Failed to initialise youmeSdk $result"
        )
        error("Failed to initialise youmeSdk $result")
      }
    }
  }

  /**
   * Sends the abnormal exit recover event when a recover join is pending.
   */
  internal suspend fun sendAbnormalExitRecoverEvent() {
    if (!needsRecoverJoin.get()) {
      return
    }
    ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
      channelId,
      "info",
      "Sending user abnormal exit recover event"
    )

    val response =
      safeApiCall {
        val str  = AdapterCore.getStorageAdapterHandler().getString(storageKey)
        var accessToken = ""
        var deviceId = ""
        try{
          val jsonObject = JSONObject(str)
          accessToken = jsonObject.getString(accessTokenKey)
          deviceId = jsonObject.getString(deviceIdKey)
        }catch (e: Exception){
          AdapterCore.getLogHandler().e(tag, "json error:" + e );
        }

        sessionApi.reportUserEvent(
          channelAccessToken = accessToken,
          deviceId = deviceId,
          request =
          UserEventRequest(
            sessionId = channelId,
            eventType = EventType.USER_ABNORMAL_EXIT_RECOVER.value
          )
        )
      }
    // Cleared before the response is checked, so a failed recover report is not retried by later
    // JOIN_OK or RESUMED events.
    needsRecoverJoin.set(false)
    // A null response passes without error. Only a non-null, unsuccessful one logs and throws.
    if (response != null && !response.isSuccess) {
      ServiceLocator.get(LogReportingUtils::class.java)?.enqueueLog(
        channelId,
        "info",
        "[Abnormal Exit Recover] : Failed to re-join room: ${response.errorMessage}"
      )
      error("Failed to join room: ${response.errorMessage}")
    }
    return
  }

  internal fun startNetworkDetection() {
    // Starts only when detection is enabled and no loop is already active, so repeated calls keep
    // a single loop.
    if (networkQualityConfig.networkDetectEnabled && networkDetectJob?.isActive != true) {
      ServiceLocator.get(LogReportingUtils::class.java)
        ?.enqueueLog(channelId, "info", "Start Network Detection")
      networkDetectJob?.cancel()
      // Reapplies the encoder configuration once per interval until the job is cancelled. For
      // example, detectIntervalSec 5 waits 5 × 1000 = 5000 ms between calls.
      networkDetectJob = scope.launch {
        while (isActive) {
          webRtcAddon.provider.setVideoEncoderConfig(
            networkQualityConfig.width,
            networkQualityConfig.height,
            networkQualityConfig.detectIntervalSec,
            300
          )
          delay(networkQualityConfig.detectIntervalSec.toLong() * 1000)
        }
      }
    }
  }

  /**
   * Handles one RTC event on the observer's thread.
   */
  suspend fun onEvent(event: Event, resultCode: ResultCode) {
        // Only used in the INIT_OK log line.
        var code = resultCode
        when (event) {
            // Reported only while a channel is set. No local state changes, so RESUMED later
            // relies on needsRecoverJoin having been set elsewhere.
            Event.PAUSED -> {
                if (channelId.isNotEmpty()) {
                    ServiceLocator.get(LogReportingUtils::class.java)
                        ?.enqueueLog(channelId, "info", "Sending user abnormal exit event")
                    val data = AdapterCore.getStorageAdapterHandler().getString(storageKey)
                    var csToken = ""
                    var csDeviceId = ""
                    try {
                        val jsonObject = JSONObject(data)
                        csToken = jsonObject.getString(accessTokenKey)
                        csDeviceId = jsonObject.getString(deviceIdKey)
                    } catch (e: Exception) {
                        AdapterCore.getLogHandler().e(tag, "json error:$e")
                    }
                    safeApiCall { sessionApi.reportUserEvent(csToken, csDeviceId, UserEventRequest(channelId, EventType.USER_ABNORMAL_EXIT.value)) }
                }
            }

            Event.RESUMED -> {
                if (channelId.isNotEmpty()) {
                    sendAbnormalExitRecoverEvent()
                }
            }

            // The failure is reported first, then the throw hands control to the scope handler's
            // full reset.
            Event.JOIN_FAILED -> {
                AdapterCore.getLogHandler().d(tag, "[SessionStateManager] RTC onEvent: failed to join channel")
                safeApiCall { reportUserJoinRoomFailFromStorage() }
                throw IllegalStateException("Failed to joinChannel")
            }

            Event.JOIN_OK -> {
                AdapterCore.getLogHandler().d(tag, "[SessionStateManager] RTC onEvent: joinChannelOK coroutine stuck")
                // Sends the pending recover event, if any, before the first audio setup.
                sendAbnormalExitRecoverEvent()
                if (!audioConfigured.get()) {
                    webRtcAddon.provider.muteRemoteAudio(0)
                    webRtcAddon.provider.setClientRole(0)
                    webRtcAddon.provider.setOutputToSpeaker(false)
                }
            }

            // Logs in with details read from storage, then joins the room. A bad or missing
            // details string is only logged and the join still goes ahead.
            Event.INIT_OK -> {
                AdapterCore.getLogHandler().d(tag, "[SessionStateManager] RTC onEvent: initOk: $code")
                shouldJoin.set(false)
                val details = AdapterCore.getStorageAdapterHandler().getString("internetcall_youmeDetails")
                AdapterCore.getLogHandler().i(tag, "youmeDetails: $details")
                try {
                    val youmeDetails = JSONObject(details)
                    webRtcAddon.provider.login(
                        youmeDetails.getString("key"),
                        youmeDetails.getString("iv"),
                        youmeDetails.getInt("mode")
                    )
                } catch (e: Exception) {
                    AdapterCore.getLogHandler().e(tag, "error e:$e")
                }
                // The !! calls throw into the scope handler if csJoinInfo or its room ids are null
                // at this point.
                webRtcAddon.provider.joinWithUser(applicationContext, csJoinInfo!!.roomUserId!!, csJoinInfo!!.roomId!!, UserRole.USER_TALKER_FREE)
                shouldJoin.set(true)
            }

            // Does nothing when csJoinInfo is null. Failures are caught here, so a failed
            // reconnect reports an abnormal exit instead of triggering the scope handler's reset.
            Event.RECONNECTED -> {
                try {
                    csJoinInfo?.let {
                        // Set before reconnecting and never cleared in this class.
                        reconnecting.set(true)
                        establishConnection(applicationContext, it, webRtcAddon, networkQualityConfig)
                        sendAbnormalExitRecoverEvent()
                    }
                } catch (e: Exception) {
                    // Reconnection failed: report to the session API with the stored credentials
                    val data = AdapterCore.getStorageAdapterHandler().getString(storageKey)
                    var csToken = ""
                    var csDeviceId = ""
                    try {
                        val jsonObject = JSONObject(data)
                        csToken = jsonObject.getString(accessTokenKey)
                        csDeviceId = jsonObject.getString(deviceIdKey)
                    } catch (e: Exception) {
                        AdapterCore.getLogHandler().e(tag, "json error:$e")
                    }
                    safeApiCall { sessionApi.reportUserEvent(csToken, csDeviceId, UserEventRequest(channelId, EventType.USER_ABNORMAL_EXIT.value)) }
                }
            }

            else -> {}
        }
    }
}
