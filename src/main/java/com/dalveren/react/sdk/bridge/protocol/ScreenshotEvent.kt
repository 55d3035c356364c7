/*
 * Screenshot event payload whose code field travels under the JSON key "error".
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class ScreenshotEvent(

    @SerializedName("error")
    val code: Int,

    @SerializedName("message")
    val message: String

) : Jsonable()
