package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * A Gson request body with a required image_hash and text; under Gson's default settings, null
 * tokens are left out.
 */
data class TweetRequest(
        @SerializedName("image_hash")
        val imageHash: String,

        @SerializedName("text")
        val text: String,

        @SerializedName("access_token")
        val accessToken: String?,

        @SerializedName("access_token_secret")
        val accessTokenSecret: String?
)
