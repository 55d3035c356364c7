/*
 * Gson-mapped request pairing a session id with an integer event type.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class UserEventRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("event_type") val eventType: Int
)
