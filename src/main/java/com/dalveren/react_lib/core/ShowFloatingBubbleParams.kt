/*
 * Gson-mapped parameters for showing a floating bubble, with a default for every field. The Kotlin
 * property lastMsgId maps to the JSON key latestMsgId, and entryPoint defaults to a fixed string.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class ShowFloatingBubbleParams(
    @SerializedName("sessionId") val sessionId: String = "",
    @SerializedName("entryPoint") val entryPoint: String = "36",
    @SerializedName("domain") val domain: String = "",
    @SerializedName("userSessionStatus")val userSessionStatus: Int = 0,
    @SerializedName("sessionStatus") val sessionStatus: Int = 0,
    @SerializedName("latestMsgId") val lastMsgId: String = "0",
    @SerializedName("callId") val callId: String = "",
    @SerializedName("isOnHoldUserLeaveRoom") val isOnHoldUserLeaveRoom: Boolean = true,
)
