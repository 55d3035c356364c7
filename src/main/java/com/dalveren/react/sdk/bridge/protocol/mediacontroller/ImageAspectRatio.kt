/*
 * Holds an integer width and height, with no range checks applied.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageAspectRatio(
    val width: Int,
    val height: Int
)
