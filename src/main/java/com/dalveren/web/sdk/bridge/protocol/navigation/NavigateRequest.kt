package com.dalveren.web.sdk.bridge.protocol.navigation

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The page's navigate call: the target url and an optional config object.
 */
open class NavigateRequest {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("config")
    var config: JsonElement? = null
}
