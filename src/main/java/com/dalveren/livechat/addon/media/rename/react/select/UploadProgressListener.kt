package com.dalveren.livechat.addon.media.rename.react.select

import com.google.gson.JsonObject
import com.dalveren.react_lib.core.JsonConsumer
import com.dalveren.react_lib.core.MediaEventEmitter

/**
 * Emits every consumed object as an upload progress event.
 */
internal class UploadProgressListener(private val emitter: MediaEventEmitter) : JsonConsumer {

    override fun accept(value: JsonObject) {
        emitter.onEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", value)
    }
}
