/*
 * Defines a React Native view event named topAnimationLoaded for one view tag; dispatch sends it
 * to the emitter with an empty payload map.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class AnimationLoadedEvent(viewTag: Int) : Event<AnimationLoadedEvent>(viewTag) {

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun dispatch(emitter: RCTEventEmitter?) {
        // When no emitter is given, the safe call skips delivery.
        emitter?.receiveEvent(viewTag, eventName, createEventMap())
    }

    fun createEventMap(): WritableMap {
        val eventData: WritableMap = Arguments.createMap()
        return eventData
    }

    companion object {
        const val EVENT_NAME = "topAnimationLoaded"
    }
}
