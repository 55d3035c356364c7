/*
 * Pairs a required VideoDescription with a nullable ImageDescription named tnImage.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class VideoData(
    val video: VideoDescription,
    val tnImage: ImageDescription?
)
