/*
 * Describes an image by uri, width and height, plus a list of boxes.
 */
package com.dalveren.react.sdk.view.protocol

data class ImageBoundBoxViewConfig(
    val uri: String?,
    val width: Int,
    val height: Int,
    val boxes: List<Box>,
)
