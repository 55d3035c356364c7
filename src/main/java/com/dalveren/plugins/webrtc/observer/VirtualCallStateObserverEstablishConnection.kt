/*
 * Reports a failed room join as a user event for the observer's current channelId and returns the
 * API's result unchanged.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.UserEventRequest

internal suspend fun VirtualCallStateObserver.userEventOnFailure( channelAccessToken: String, deviceId: String ) : ApiResult<Unit> {
    return sessionApi.reportUserEvent(channelAccessToken, deviceId, UserEventRequest(channelId, EventType.USER_JOIN_ROOM_FAIL.value))
}
