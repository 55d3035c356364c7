/*
 * Outer envelope around GetTokenResponse that pairs an error number and message with a nullable
 * response. Reaching the token takes two null checks: mResponse, then mData.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.sz.livechat.addon.http.GetTokenResponse

@Keep
data class LiveChatGetTokenResponse(
    @SerializedName("error")
    var mError: Int,
    @SerializedName("errorMessage")
    var mErrorMessage: String,
    @SerializedName("response")
    var mResponse: GetTokenResponse?
)
