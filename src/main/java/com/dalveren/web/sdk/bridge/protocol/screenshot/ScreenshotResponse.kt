/*
 * Holds a screenshot result as optional data or an error code and message; every field has a
 * default.
 */
package com.dalveren.web.sdk.bridge.protocol.screenshot

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class ScreenshotResponse(

        @SerializedName("data")
        val data: String? = null,

        @SerializedName("error")
        val error: Int = 0,

        @SerializedName("errorMessage")
        val errorMessage: String? = null
) : Jsonable()
