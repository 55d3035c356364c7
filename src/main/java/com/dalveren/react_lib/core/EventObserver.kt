package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/** Event listener that receives the event's JSON payload (null for events without one). */
abstract class EventObserver : EventBridge.EventCallback {
    abstract fun onEvent(message: JsonObject?)

    override fun onReceive(event: EventBridge.Event2?) {
        onEvent((event as? EventBridge.JsonPayloadEvent)?.payload)
    }
}
