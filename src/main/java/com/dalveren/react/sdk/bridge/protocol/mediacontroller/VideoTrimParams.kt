/*
 * Holds a trim flag with minimum and maximum durations, which are not compared here.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class VideoTrimParams(
    val allowTrim: Boolean,
    val minDuration: Int,
    val maxDuration: Int
)
