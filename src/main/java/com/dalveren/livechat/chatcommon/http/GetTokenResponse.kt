/*
 * Gson-mapped envelope for a token reply; mData may be null, so callers must check it before
 * reading the token.
 */
package com.dalveren.livechat.chatcommon.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetTokenResponse(@SerializedName("code") var mCode: Int,
                            @SerializedName("msg") var mMsg: String,
                            @SerializedName("data") var mData: TokenResponse?)
