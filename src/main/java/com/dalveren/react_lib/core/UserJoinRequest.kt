/*
 * Gson request body carrying one session id under the key session_id.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class UserJoinRequest(
    @SerializedName(value = "session_id")
    val sessionId: String
) {}
