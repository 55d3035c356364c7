/*
 * Holds the token payload from snake_case JSON keys. Gson fills fields by reflection, so a missing
 * key can leave a non-null String field null.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(
        @SerializedName("access_token")
        val mAccessToken: String,
        @SerializedName("max_ttl")
        val mMaxTtl: Int,
        @SerializedName("no_visit_ttl")
        val mNoVisitTtl: Int,
        @SerializedName("chatbot_user_id")
        val mChatBotUserId: String
)
