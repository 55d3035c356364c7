/*
 * Relays each export progress update from the media service to JavaScript as a
 * MEDIA_SELECT_EXPORT_PROGRESS_EVENT, through the emitter it was constructed with.
 */
package com.dalveren.livechat.addon.media.rename.react.select

import com.google.gson.JsonObject
import com.dalveren.react_lib.core.MediaEventEmitter
import com.dalveren.react_lib.core.MediaSelectListener

internal class ExportProgressListener(private val emitter: MediaEventEmitter) : MediaSelectListener {

    override fun onProgress(value: JsonObject) {
        emitter.onEvent("MEDIA_SELECT_EXPORT_PROGRESS_EVENT", value)
    }
}
