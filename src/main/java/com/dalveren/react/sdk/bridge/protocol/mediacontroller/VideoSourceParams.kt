/*
 * Holds a single integer maximum count, with no bounds enforced here.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class VideoSourceParams(
    val maxCount: Int
)
