/*
 * A Gson-mapped request that names a module and its params string along with the bubble's width
 * and height.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class RNFloatingBubbleRequest(
    @SerializedName("module") val module: String,
    @SerializedName("params") val params: String,
    @SerializedName("width")  val width: Float,
    @SerializedName("height") val height: Float
) : JsonModel()
