package com.dalveren.react_lib.core

import com.google.gson.JsonElement

/** The chat's request (JSON) to open the media browser: the items and the index shown first. */
class MediaBrowserRequest(val mediaList: List<Media>? = null, val currentIndex: Int = 0) {
    fun hasMedia() = !mediaList.isNullOrEmpty()
    fun isValid() = currentIndex in mediaList.orEmpty().indices

    /** type 2 is a video, as the chat's media types (MediaInfoEntity: 1 image, 2 video) mark it. */
    class Media(val type: Int = 0, val imageUrl: String? = null, val thumbnailPath: String? = null, val duration: Double = 0.0, val extra: JsonElement? = null) {
        fun isVideo() = type == 2
    }
}
