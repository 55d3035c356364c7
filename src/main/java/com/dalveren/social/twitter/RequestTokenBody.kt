/*
 * Request body that sends the callback URL under the oauth_callback key.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class RequestTokenBody(
    @SerializedName("oauth_callback") val oauthCallback: String
)
