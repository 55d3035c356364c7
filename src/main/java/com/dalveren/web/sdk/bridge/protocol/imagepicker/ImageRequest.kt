/*
 * Holds width, height and quality for the image, and the same three under tn-prefixed keys.
 */
package com.dalveren.web.sdk.bridge.protocol.imagepicker

import com.google.gson.annotations.SerializedName

data class ImageRequest(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("quality") val quality: Int,
    @SerializedName("tnWidth") val tnWidth: Int,
    @SerializedName("tnHeight") val tnHeight: Int,
    @SerializedName("tnQuality") val tnQuality: Int
)
