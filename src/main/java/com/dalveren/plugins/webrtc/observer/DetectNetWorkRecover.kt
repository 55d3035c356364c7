/*
 * Sends a NETWORK_UNSTABLE_RECOVER user event for channelId through sessionApi.reportUserEvent.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.UserEventRequest
import kotlin.jvm.internal.Ref

/**
 * Reads both Ref holders when called, so their current token and device id are sent, and returns
 * the reportUserEvent result unchanged.
 */
internal suspend fun VirtualCallStateObserver.reportNetWorkRecover(
    channelAccessToken: Ref.ObjectRef<String>,
    deviceId: Ref.ObjectRef<String>,
) =
    sessionApi.reportUserEvent(
        channelAccessToken = channelAccessToken.element,
        deviceId = deviceId.element,
        request = UserEventRequest(
            sessionId = channelId,
            eventType = EventType.NETWORK_UNSTABLE_RECOVER.value,
        ),
    )
