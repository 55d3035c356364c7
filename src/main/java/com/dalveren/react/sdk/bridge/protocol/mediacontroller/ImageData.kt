/*
 * Groups two nullable ImageDescription values, image and tnImage, so either can be absent.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

data class ImageData(
    val image: ImageDescription?,
    val tnImage: ImageDescription?
)
