/*
 * Reports a bound-box change to JavaScript as the "onChanged" event. On dispatch it puts the box's
 * writable map under "currentBox" and the change type under "changeType", then hands the map to
 * the emitter for the view tag.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.dalveren.react.sdk.view.protocol.Box

class ResultEvent(viewTag: Int, private val box: Box, private val changedType: Int) : Event<ResultEvent>(viewTag) {
    override fun getEventName(): String {
        return EVENT_ON_RESULT
    }

    /**
     * Coalescing is off, so the dispatcher delivers every queued change and does not merge them
     * into the latest one.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        // A null emitter drops the event without error.
        rctEventEmitter?.let {
            it.receiveEvent(viewTag, eventName, serializeEventData())
        }
    }

    private fun serializeEventData(): WritableMap {
        val map = Arguments.createMap()
        val currBox = box.writableMap
        map.putMap("currentBox", currBox)
        map.putInt("changeType", changedType)
        return map
    }

    companion object {
        const val EVENT_ON_RESULT = "onChanged"
    }
}
