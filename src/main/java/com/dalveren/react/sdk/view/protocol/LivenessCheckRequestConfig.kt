/*
 * Keeps facialConfig as raw JSON, and null when the request omits it.
 */
package com.dalveren.react.sdk.view.protocol

import com.google.gson.JsonObject

data class LivenessCheckRequestConfig(
    val facialConfig: JsonObject? = null,
)
