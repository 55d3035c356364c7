package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.navigator.d

/**
 * The list is a read-only Kotlin List; nothing here rejects an empty one.
 */
data class GetVideoResponse(val videos: List<VideoData>) : d()
