/*
 * Reads the stored channel token and device id, fetches config when no session exists, starts
 * session-state and message polling, and attaches listeners. It then runs the rejoin poll (only on
 * rejoin) before the initial poll, and ends by collecting the event flow.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import android.content.Context
import com.dalveren.react_lib.core.AdapterCore
import org.json.JSONObject

internal suspend fun startMessagePoll(
    callId: String,
    sessionId: String,
    lastMsgId: String,
    isRejoin: Boolean,
    context: Context,
) {
    val stateString: String =
        AdapterCore.storageAdapterHandler.getString(SessionStateManager.stateKey)
    var channelAccessToken = ""
    var deviceId = ""
    // Invalid JSON or a missing key is only logged, and the later calls still run with the default
    // values.
    try {
        val jsonObject = JSONObject(stateString)
        channelAccessToken = jsonObject.getString(SessionStateManager.channelAccessTokenKey)
        deviceId = jsonObject.getString(SessionStateManager.deviceIdKey)
    } catch (e: Exception) {
        AdapterCore.logHandler.e("SessionStateManager", "json error:${e}")
    }

    if (SessionStateManager.currentSession == null) {
        val configResponse = SessionStateManager.repository.fetchConfig(
            channelId = SessionStateManager.channelId,
            channelAccessToken = channelAccessToken,
            deviceId = deviceId,
            callId = callId,
        )
        SessionStateManager.saveConfig(configResponse.payload?.configValue)
    }
    SessionStateManager.pollSessionState(sessionId, callId)
    SessionStateManager.pollMessages(lastMsgId, isRejoin, callId)
    SessionStateManager.listeners.forEach { it.attach(context) }

    if (isRejoin) {
        safeApiCall { rejoinPoll(channelAccessToken, deviceId, sessionId) }
    }
    safeApiCall { initialPoll(channelAccessToken, deviceId, sessionId) }


    // This is the last step, so the function suspends here until collection completes or the
    // coroutine is cancelled.
    SessionStateManager.eventFlow.collect(EventCollector(context, isRejoin))
}
