/*
 * Holds the token and verifier that are exchanged for an access token.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class OAuthData(
    @SerializedName("oauth_token") val oauthToken: String,
    @SerializedName("oauth_verifier") val oauthTVerifier: String
)
