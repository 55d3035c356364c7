/*
 * Holds the OAuth token, token secret, user id and screen name read by Gson from snake_case JSON
 * keys; every field may be null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class AccessTokenData(
    @SerializedName("oauth_token")
    val oauthToken: String?,
    @SerializedName("oauth_token_secret")
    val oauthTokenSecret: String?,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("screen_name")
    val screenName: String?
)
