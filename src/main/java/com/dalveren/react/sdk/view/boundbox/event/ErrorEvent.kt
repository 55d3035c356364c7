/*
 * Carries an integer error code from a native view to JavaScript: dispatch packs the code into a
 * map under "errorCode" and sends it as the "onError" event for the view's tag.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class ErrorEvent(viewTag: Int, private val errorCode: Int) : Event<ErrorEvent>(viewTag) {

    override fun getEventName(): String {
        return EVENT_ON_ERROR
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, serializeEventData())
    }

    private fun serializeEventData(): WritableMap {
        val event = Arguments.createMap()
        event.putInt("errorCode", errorCode)
        return event
    }

    companion object {
        const val EVENT_ON_ERROR = "onError"
    }
}
