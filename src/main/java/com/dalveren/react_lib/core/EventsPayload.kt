package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Payload holding the "events" JSON string.
 */
class EventsPayload(
    @SerializedName("events") val events: String?
)
