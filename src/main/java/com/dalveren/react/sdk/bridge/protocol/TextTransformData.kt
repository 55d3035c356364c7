/*
 * Input text and integer method selector, with Gson keys matching the field names.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

data class TextTransformData(
    @SerializedName("text")
    val text: String,
    @SerializedName("method")
    val method: Int
)
