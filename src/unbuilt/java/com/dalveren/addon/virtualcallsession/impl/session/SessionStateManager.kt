package com.dalveren.addon.virtualcallsession.impl.session

import android.content.Context
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.UserEventRequest
import org.json.JSONObject

object SessionStateManager {
    suspend fun sendUserAbnormalExitEvent(context: Context, callback: () -> Unit){
        val sp = context.getSharedPreferences("virtual_call_session", Context.MODE_PRIVATE)
        // getString can return null, so the id is normalized to "" and later checks only need
        // isNotEmpty().
        var sessionId = sp.getString("session_id", "")
        if (sessionId == null) sessionId = ""
        AdapterCore.getLogHandler().e("SessionStateManager", "sessionId:${sessionId}")
        // This first post is sent even when the session id is empty, and before any stored
        // credentials are read.
        safeApiCall {
            sessionApi.postUserEvent(
                UserEventRequest(sessionId, EventType.USER_ABNORMAL_EXIT.value)
            )
        }
        // The credentialed post is only attempted when a session id was stored.
        if(sessionId.isNotEmpty()) {
            val sessionData = AdapterCore.getStorageAdapterHandler().getString(
                getSessionDataKey()
            )
            // Both stay "" if the session data is missing or malformed. A missing token key also
            // leaves deviceId unread, yet the post still goes out.
            var channelAccessToken = ""
            var deviceId = ""
            try {
                val jsonObject = JSONObject(sessionData)
                channelAccessToken = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
                deviceId = jsonObject.getString(DEVICE_ID_KEY)
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e("SessionStateManager", "json error:${e}")
            }

            // Sends the event, then reports the response through LogReportingUtils when it is registered
            safeApiCall {
                val result = sessionApi.postUserEvent(
                    channelAccessToken,
                    deviceId, UserEventRequest(sessionId, EventType.USER_ABNORMAL_EXIT.value)
                )
                // Returning null here only skips the log report; the event has already been
                // posted.
                val logReportingUtils =
                    ServiceLocator.get(LogReportingUtils::class.java) ?: return@safeApiCall null
                logReportingUtils.reportLog(
                    "INFO",
                    "USER_ABNORMAL_EXIT sent. Response: [${result}]"
                )
            }
        }
        // The callback runs last, after both posts have returned.
        callback()
    }

    private suspend fun sendUserUnmute(token: String, deviceId: String, sessionId: String): ApiResult<Unit> {
        val sessionApi = this.sessionApi
        val result = sessionApi.postUserEvent(token,
            deviceId,
            UserEventRequest(sessionId, EventType.USER_UNMUTE.value)
        )
        return result
    }

    private suspend fun sendAppRunningFrontend(token: String, deviceId: String, sessionId: String): ApiResult<Unit> {
        val sessionApi = this.sessionApi
        val result = sessionApi.postUserEvent(
            token,
            deviceId,
            UserEventRequest(sessionId, EventType.APP_RUNNING_FRONTEND.value)
        )
        return result
    }

}
