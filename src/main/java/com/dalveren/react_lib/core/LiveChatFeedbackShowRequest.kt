/*
 * Gson-mapped request carrying a show flag and a URL, under the JSON keys show and url.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class LiveChatFeedbackShowRequest(
    @SerializedName("show")
    val mShow: Boolean,
    @SerializedName("url")
    val mUrl: String,
) {
    override fun toString(): String {
        return "LiveChatFeedbackShowRequest(mShow=$mShow, mUrl=$mUrl)"
    }
}
