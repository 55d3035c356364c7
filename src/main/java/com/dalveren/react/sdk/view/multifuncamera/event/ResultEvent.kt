/*
 * Delivers one camera result to JS as onResult, sending the result's mode and, under result, the
 * map its payload builds.
 */
package com.dalveren.react.sdk.view.multifuncamera.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.uimanager.events.Event
import com.dalveren.react.sdk.view.protocol.MultiCameraResult
import com.dalveren.react.sdk.view.protocol.WritableResult

class ResultEvent<T : WritableResult>(
    viewId: Int,
    val result: MultiCameraResult<T>
) : Event<ResultEvent<T>>(viewId) {

    private fun serializeEventData(): WritableMap {
        return Arguments.createMap().apply {
            putInt("mode", result.mode)
            putMap("result", result.result.getWritableMap())
        }
    }

    override fun getEventName() = EVENT_ON_RESULT

    /**
     * Coalescing is off, so every result reaches JS and none is merged into a later onResult for
     * the same view.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    /**
     * A null emitter simply skips delivery.
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        rctEventEmitter?.receiveEvent(viewTag, eventName, serializeEventData())
    }

    companion object {
        const val EVENT_ON_RESULT = "onResult"
    }
}
