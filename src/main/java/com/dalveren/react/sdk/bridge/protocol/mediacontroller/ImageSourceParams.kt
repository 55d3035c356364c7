/*
 * Holds a maximum count and a preview flag; no bounds are enforced here.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageSourceParams(
    val maxCount: Int,
    val allowPreview: Boolean
)
