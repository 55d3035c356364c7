/*
 * Receiver contract for a media selection result and for named events that carry JSON payloads.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.entity.MediaResponse

interface MediaSelectResponder {
    fun onMediaResponse(response: MediaResponse)

    fun onEvent(eventName: String, response: JsonObject)
}
