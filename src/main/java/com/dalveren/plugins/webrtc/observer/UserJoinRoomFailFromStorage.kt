/*
 * Reports USER_JOIN_ROOM_FAIL for channelId with an access token and device id parsed from a JSON
 * string held in storage. Parse errors are logged rather than thrown, and the report is still
 * sent.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.UserEventRequest
import org.json.JSONObject

internal suspend fun VirtualCallStateObserver.reportUserJoinRoomFailFromStorage(): ApiResult<Unit> {
    val json = AdapterCore
        .getStorageAdapterHandler()
        .getString(storageKey)

    // Values that fail to parse stay empty and the event is still reported
    var channelAccessToken = ""
    var deviceId = ""

    var exception: Exception? = null
    try {
        val jsonObject = JSONObject(json)
        channelAccessToken = jsonObject.getString(accessTokenKey)
        // This parse is nested so that a failure on the device id keeps the token already read.
        // For example, JSON holding only the token key sends that token with an empty device id.
        try {
            deviceId = jsonObject.getString(deviceIdKey)
        } catch (e: Exception) {
            exception = e
        }
    } catch (e: Exception) {
        exception = e
    }

    if (null != exception)
        AdapterCore
            .getLogHandler()
            .e(tag, "json error:$exception")

    return sessionApi
        .reportUserEvent(
            channelAccessToken = channelAccessToken,
            deviceId = deviceId,
            request = UserEventRequest(
                sessionId = channelId,
                eventType = EventType.USER_JOIN_ROOM_FAIL.value,
            )
        )
}
