/*
 * Sends a USER_JOIN_ROOM_FAIL user event for channelId through sessionApi.reportUserEvent.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.UserEventRequest
import kotlin.jvm.internal.Ref

/**
 * Reads both Ref holders at call time, so their current values are sent, and passes the
 * reportUserEvent result straight back to the caller.
 */
internal suspend fun VirtualCallStateObserver.reportUserJoinRoomFail(
    channelAccessToken: Ref.ObjectRef<String>,
    deviceId: Ref.ObjectRef<String>,
) =
    sessionApi.reportUserEvent(
        channelAccessToken = channelAccessToken.element,
        deviceId = deviceId.element,
        request = UserEventRequest(
            sessionId = channelId,
            eventType = EventType.USER_JOIN_ROOM_FAIL.value,
        ),
    )
