/*
 * Carries a numeric error to JS as the onError event for one view, serialized as a map with a
 * single entry.
 */
package com.dalveren.react.sdk.view.multifuncamera.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.uimanager.events.Event

class ErrorEvent(
    viewId: Int,
    val errorNo: Int
) : Event<ErrorEvent>(viewId) {

    private fun serializeEventData(): WritableMap {
        return Arguments.createMap().apply {
            // The key is errNo, not the property name errorNo, so JS must read errNo.
            putInt("errNo", errorNo)
        }
    }

    override fun getEventName() = EVENT_ON_ERROR

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, serializeEventData())
    }

    companion object {
        const val EVENT_ON_ERROR = "onError"
    }
}
