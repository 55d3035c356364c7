/*
 * Holds the token body, read by Gson from the snake_case JSON keys named in each SerializedName
 * annotation.
 */
package com.dalveren.livechat.chatcommon.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(@SerializedName("access_token") val mAccessToken: String,
                         @SerializedName("max_ttl") val mMaxTtl: Int,
                         @SerializedName("no_visit_ttl") val mNoVisitTtl: Int,
                         @SerializedName("chatbot_user_id") val mChatBotUserId: String)
