/*
 * Gson maps the snake_case keys to these fields. All four fields are nullable, so callers must
 * handle missing values.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class AccessTokenData(
    @SerializedName("oauth_token") val oauthToken: String?,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String?,
    @SerializedName("user_id") val userId: Long?,
    @SerializedName("screen_name") val screenName: String?
)
