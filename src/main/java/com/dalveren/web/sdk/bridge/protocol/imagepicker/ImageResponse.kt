/*
 * Returns two strings, thumb and image, serialized under those same keys.
 */
package com.dalveren.web.sdk.bridge.protocol.imagepicker

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class ImageResponse(
    @SerializedName("thumb") val thumb: String,
    @SerializedName("image") val image: String
): Jsonable()
