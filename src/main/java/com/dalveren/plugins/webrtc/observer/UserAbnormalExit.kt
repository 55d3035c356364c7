/*
 * Sends a USER_ABNORMAL_EXIT user event for channelId through sessionApi.reportUserEvent.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.UserEventRequest
import kotlin.jvm.internal.Ref

/**
 * Unwraps both Ref holders when called, so the values they hold at that moment are sent, and
 * returns the reportUserEvent result unchanged.
 */
internal suspend fun VirtualCallStateObserver.reportUserAbnormalExit(
    channelAccessToken: Ref.ObjectRef<String>,
    deviceId: Ref.ObjectRef<String>,
) =
    sessionApi.reportUserEvent(
        channelAccessToken = channelAccessToken.element,
        deviceId = deviceId.element,
        request = UserEventRequest(
            sessionId = channelId,
            eventType = EventType.USER_ABNORMAL_EXIT.value,
        ),
    )
