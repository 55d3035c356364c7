/*
 * Wraps a token reply in a code, a message and an optional TokenResponse, read from the JSON keys
 * code, msg and data.
 */
package com.dalveren.sz.livechat.addon.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.sz.livechat.addon.livechatgettoken.proto.TokenResponse

@Keep
data class GetTokenResponse(
        @SerializedName("code")
        var mCode: Int,
        @SerializedName("msg")
        var mMsg: String,
        @SerializedName("data")
        var mData: TokenResponse?
)
