/*
 * Carries the result of a live chat bridge call back to JavaScript: an integer error code, a
 * message and an optional token payload.
 */
package com.dalveren.livechat.addon.chat.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.livechat.chatcommon.http.GetTokenResponse

@Keep
data class LiveChatGetTokenResponse(

    @field:SerializedName("error")
    var mError: Int,

    @field:SerializedName("errorMessage")
    var mErrorMessage: String,

    @field:SerializedName("response")
    var mResponse: GetTokenResponse?

)
