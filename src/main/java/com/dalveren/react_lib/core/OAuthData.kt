/*
 * Gson-mapped OAuth token and verifier pair, both declared non-null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class OAuthData(
    @SerializedName("oauth_token") val oauthToken: String,
    @SerializedName("oauth_verifier") val oauthTVerifier: String,
)
