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

    /** The live chat page's navbar settings as JSON text (NavigateBridge reads liveChatPageType). */
    @SerializedName("navbarStr")
    var navbarStr: String? = null

    /** Whether the calling page closes once the new one is open. */
    @SerializedName("popSelf")
    var popSelf: Boolean = false

    fun popSelf(): Boolean = popSelf
}
