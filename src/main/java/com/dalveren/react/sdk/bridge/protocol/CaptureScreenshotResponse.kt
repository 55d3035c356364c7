/*
 * Describes a captured screenshot by its file path, width and height. SerializedName keeps the
 * JSON keys fixed even if the properties are renamed.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class CaptureScreenshotResponse(
    @SerializedName("path")
    val path: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : Jsonable()
