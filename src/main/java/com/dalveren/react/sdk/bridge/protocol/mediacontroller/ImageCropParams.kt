/*
 * Pairs a crop flag with an ImageAspectRatio, which is required even when allowsCrop is false.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageCropParams(
    val allowsCrop: Boolean,
    val aspectRatio: ImageAspectRatio
)
