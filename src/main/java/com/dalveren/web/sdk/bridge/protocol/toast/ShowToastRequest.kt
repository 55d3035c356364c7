package com.dalveren.web.sdk.bridge.protocol.toast

import com.google.gson.annotations.SerializedName

/**
 * The page's showToast call: the toast to show, if any.
 */
data class ShowToastRequest(
    @SerializedName("toast") val toast: Toast?
) {
    data class Toast(@SerializedName("message") val message: String?)
}
