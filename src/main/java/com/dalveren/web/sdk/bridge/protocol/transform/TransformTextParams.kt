/*
 * Input for a text transform: the text plus an integer method, mapped to Gson keys.
 */
package com.dalveren.web.sdk.bridge.protocol.transform

import com.google.gson.annotations.SerializedName

data class TransformTextParams(
        @SerializedName("text") val text: String,
        @SerializedName("method") val method: Int
)
