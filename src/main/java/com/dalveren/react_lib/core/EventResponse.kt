package com.dalveren.react_lib.core

/** Body of an accepted DEM upload. */
class EventResponse(private val eventId: String? = null) {
    fun eventId() = eventId
}
