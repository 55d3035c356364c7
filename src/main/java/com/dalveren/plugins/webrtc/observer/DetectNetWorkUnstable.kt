/*
 * Sends a NETWORK_UNSTABLE user event for channelId through sessionApi.reportUserEvent.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.UserEventRequest
import kotlin.jvm.internal.Ref

/**
 * Unwraps both Ref holders at call time, so whatever value each holds then is sent, and returns
 * the reportUserEvent result as is.
 */
internal suspend fun VirtualCallStateObserver.reportNetWorkUnstable(
    channelAccessToken: Ref.ObjectRef<String>,
    deviceId: Ref.ObjectRef<String>,
) =
    sessionApi.reportUserEvent(
        channelAccessToken = channelAccessToken.element,
        deviceId = deviceId.element,
        request = UserEventRequest(
            sessionId = channelId,
            eventType = EventType.NETWORK_UNSTABLE.value,
        )
    )
