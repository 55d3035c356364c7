package com.dalveren.plugins.webrtc.observer

import android.content.Context
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.addon.virtualcallsession.impl.session.safeApiCall
import com.dalveren.internetcall.Event
import com.dalveren.internetcall.UserRole
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.JoinInfo
import com.dalveren.react_lib.core.NetworkQualityConfig
import com.dalveren.react_lib.core.ResultCode
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi
import com.dalveren.react_lib.core.WebRtcAddon
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class VirtualCallStateObserver {
    val TAG: String = "VirtualCallStateObserver"

    private var channelId: String = ""
    private var DEVICE_ID_KEY: String = ""
    private var CHANNEL_ACCESS_TOKEN_KEY: String = ""
    private lateinit var webRtcAddon: WebRtcAddon
    private var csJoinInfo: JoinInfo? = null
    private var shouldJoin: AtomicBoolean = AtomicBoolean(false)
    private lateinit var appContext: Context
    private lateinit var networkQualityConfig: NetworkQualityConfig
    private var reconnecting: AtomicBoolean = AtomicBoolean(false)
    private var audioConfigured: AtomicBoolean = AtomicBoolean(false)
    private var storageKey: String = ""

    private val sessionApi: SessionApi by lazy {
        // Resolved on first use. Throws if no SessionApi is registered.
        ServiceLocator.get(SessionApi::class.java)!!
    }

    suspend fun onEvent(event: Event, resultCode: ResultCode) {
        var code = resultCode
        when (event) {
            Event.PAUSED -> {
                // Before a channel id is set, a pause sends nothing.
                if (channelId.isNotEmpty()) {
                    ServiceLocator.get(LogReportingUtils::class.java)
                        ?.enqueueLog(channelId, "info", "Sending user abnormal exit event")
                    val data = AdapterCore.storageAdapterHandler.getString(storageKey)
                    var csToken = ""
                    var csDeviceId = ""
                    // If the stored JSON is missing or lacks either key, the token and device id
                    // stay empty and the exit event below is still sent.
                    try {
                        val jsonObject = JSONObject(data)
                        csToken = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
                        csDeviceId = jsonObject.getString(DEVICE_ID_KEY)
                    } catch (e: Exception) {
                        AdapterCore.logHandler.e(TAG, "json error:$e")
                    }
                    safeApiCall { sessionApi.sendExitEvent(csToken, csDeviceId, channelId) }
                }
            }

            Event.RESUMED -> {
                if (channelId.isNotEmpty()) {
                    sendAbnormalExitRecoverEvent()
                }
            }

            Event.JOIN_FAILED -> {
                AdapterCore.logHandler.d(TAG, "[SessionStateManager] RTC onEvent: failed to join channel")
                safeApiCall { sessionApi.joinFailedAndHangup() }
                // Thrown after the hangup request, so the caller of onEvent sees the failure.
                throw IllegalStateException("Failed to joinChannel")
            }

            Event.JOIN_OK -> {
                AdapterCore.logHandler.d(TAG, "[SessionStateManager] RTC onEvent: joinChannelOK coroutine stuck")
                sendAbnormalExitRecoverEvent()
                // The provider audio setup runs only while audioConfigured is false.
                if (!audioConfigured.get()) {
                    webRtcAddon.provider.muteRemoteAudio(0)
                    webRtcAddon.provider.setClientRole(0)
                    webRtcAddon.provider.setOutputToSpeaker(false)
                }
            }

            Event.INIT_OK -> {
                AdapterCore.logHandler.d(TAG, "[SessionStateManager] RTC onEvent: initOk: $code")
                // Stays false while login and join run. It becomes true only once joinWithUser
                // returns without throwing.
                shouldJoin.set(false)
                val details = AdapterCore.storageAdapterHandler.getString("internetcall_youmeDetails")
                AdapterCore.logHandler.i(TAG, "youmeDetails: $details")
                try {
                    val youmeDetails = JSONObject(details)
                    webRtcAddon.provider.login(
                        youmeDetails.getString("key"),
                        youmeDetails.getString("iv"),
                        youmeDetails.getInt("mode")
                    )
                } catch (e: Exception) {
                    AdapterCore.logHandler.e(TAG, "error e:$e")
                }
                // Runs even when the login above failed and was only logged. Throws
                // NullPointerException if csJoinInfo, its roomUserId or its roomId is null.
                webRtcAddon.provider.joinWithUser(appContext, csJoinInfo!!.roomUserId!!, csJoinInfo!!.roomId!!, UserRole.USER_TALKER_FREE)
                shouldJoin.set(true)
            }

            Event.RECONNECTED -> {
                try {
                    // With no join info nothing happens, and reconnecting is left unchanged.
                    csJoinInfo?.let {
                        reconnecting.set(true)
                        establishConnection(appContext, it, webRtcAddon, networkQualityConfig)
                        // Sent only if establishConnection returns normally. Any exception skips
                        // it and reports an exit event instead.
                        sendAbnormalExitRecoverEvent()
                    }
                } catch (e: Exception) {
                    // Reconnection failed: report to the session API with the stored credentials
                    val data = AdapterCore.storageAdapterHandler.getString(storageKey)
                    var csToken = ""
                    var csDeviceId = ""
                    // If parsing fails, empty token and device id are sent, as in the PAUSED
                    // branch.
                    try {
                        val jsonObject = JSONObject(data)
                        csToken = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
                        csDeviceId = jsonObject.getString(DEVICE_ID_KEY)
                    } catch (e: Exception) {
                        AdapterCore.logHandler.e(TAG, "json error:$e")
                    }
                    safeApiCall { sessionApi.sendExitEvent(csToken, csDeviceId, channelId) }
                }
            }

            else -> {}
        }
    }
}
