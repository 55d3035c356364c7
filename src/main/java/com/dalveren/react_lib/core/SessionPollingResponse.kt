package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** One answer of the session poll: statuses and the business messages since the last poll. */
data class SessionPollingResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: Data? = null
) {
    fun isSuccess(): Boolean = code == 0

    data class Data(
        @SerializedName("session_status") val sessionStatus: Int?,
        @SerializedName("user_status") val userStatus: Int?,
        @SerializedName("agent_status") val agentStatus: Int?,
        @SerializedName("biz_messages") val bizMessages: List<BizMessageString>?
    )
}
