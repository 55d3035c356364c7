/*
 * Holds width, height and quality, plus tnWidth, tnHeight and tnQuality, all plain integers.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageOptionParams(
    val width: Int,
    val height: Int,
    val quality: Int,
    val tnWidth: Int,
    val tnHeight: Int,
    val tnQuality: Int
)
