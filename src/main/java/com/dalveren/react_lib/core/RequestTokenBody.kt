/*
 * Holds an OAuth callback value that Gson serializes under the key oauth_callback.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal data class RequestTokenBody(
    @SerializedName("oauth_callback")
    val oauthCallback: String
)
