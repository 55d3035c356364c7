/*
 * Carries a captured screenshot's file path, width and height as a Jsonable, written by Gson under
 * the annotated keys.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class CaptureScreenshotResponse(
        @SerializedName("path") val path: String,
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int
) : Jsonable()
