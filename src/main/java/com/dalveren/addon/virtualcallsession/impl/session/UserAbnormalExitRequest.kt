package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.google.gson.annotations.SerializedName

/** Body of the user's abnormal-exit event. */
data class UserAbnormalExitRequest(
    @SerializedName("event_type") val eventType: Int = EventType.USER_ABNORMAL_EXIT.value
)
