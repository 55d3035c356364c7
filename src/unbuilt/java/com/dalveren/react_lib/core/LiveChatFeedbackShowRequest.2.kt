package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys "show" and "url" onto these properties.
 */
data class LiveChatFeedbackShowRequest(@SerializedName("show") val mShow: Boolean, @SerializedName("url") val mUrl: String) {
    override fun toString(): String {
        return "LiveChatFeedbackShowRequest(mShow=$mShow, mUrl=$mUrl)"
    }
}
