/*
 * Builds a JSON app event saying whether the floating chat bubble is shown and passes its string
 * form to the JsEventListener that ServiceLocator returns. The show and hide methods differ only
 * in the show value. Both return early while ChatBotManager2 reports forceHidden, so neither event
 * is sent then. sendAppEvent drops the event without error when no listener is registered.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/**
 * Posts chat bubble visibility events through the [JsEventListener] service.
 */
object ChatBubbleEvents {

    const val EVENT_APP_EVENT = "didReceiveAppEvent"
    const val EVENT_BUBBLE_STATUS = "chatFloatingBubbleStatusUpdate"

    const val KEY_SHOW = "show"
    const val KEY_DATA = "data"
    const val KEY_TYPE = "type"

    /**
     * Values of the nested show field: 1 for shown, 2 for hidden.
     */
    const val STATE_SHOWN = 1
    const val STATE_HIDDEN = 2

    /**
     * Sends a bubble-show app event. No-op if forceHidden is in effect.
     */
    @JvmStatic
    fun showBubble() {
        if (ChatBotManager2.instance.isForceHidden()) {
            return
        }
        // For a show, the payload serializes as
        // {"data":{"show":1},"type":"chatFloatingBubbleStatusUpdate"} and is sent as
        // didReceiveAppEvent.
        val jsonObject = JsonObject()
        val dataObject = JsonObject()
        dataObject.addProperty(KEY_SHOW, STATE_SHOWN)
        jsonObject.add(KEY_DATA, dataObject)
        jsonObject.addProperty(KEY_TYPE, EVENT_BUBBLE_STATUS)
        sendAppEvent(EVENT_APP_EVENT, jsonObject)
    }

    /**
     * Sends a bubble-hide app event. No-op if forceHidden is in effect.
     */
    @JvmStatic
    fun hideBubble() {
        if (ChatBotManager2.instance.isForceHidden()) {
            return
        }
        val jsonObject = JsonObject()
        val dataObject = JsonObject()
        dataObject.addProperty(KEY_SHOW, STATE_HIDDEN)
        jsonObject.add(KEY_DATA, dataObject)
        jsonObject.addProperty(KEY_TYPE, EVENT_BUBBLE_STATUS)
        sendAppEvent(EVENT_APP_EVENT, jsonObject)
    }

    @JvmStatic
    fun sendAppEvent(eventName: String, data: JsonObject) {
        val eventTracker = ServiceLocator.get(JsEventListener::class.java)
        if (eventTracker != null) {
            eventTracker.onEvent(eventName, data.toString())
        }
    }
}
