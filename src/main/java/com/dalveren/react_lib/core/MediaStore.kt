package com.dalveren.react_lib.core

import com.dalveren.social.instagram.api.InstagramAPI

/** The paging state of a media list: the last page, the next cursor and whether the end is reached. */
class MediaStore {
    var mediaList: List<InstagramAPI.Media> = emptyList()
    var nextCursor: String? = null
    var isEnded = false

    fun clear() {
        mediaList = emptyList()
        nextCursor = null
        isEnded = false
    }
}
