/*
 * Holds the request token, its secret, and whether the server confirmed the callback.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class RequestTokenData(
    @SerializedName("oauth_token") val oauthToken: String,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String,
    @SerializedName("oauth_callback_confirmed") val oauthCallbackConfirmed: Boolean
)
