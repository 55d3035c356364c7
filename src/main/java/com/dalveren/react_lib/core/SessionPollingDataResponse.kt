/*
 * Gson-mapped session polling payload whose snake_case JSON keys map to camelCase fields, with
 * "messages" feeding bizMessages.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a missing
 * count or status reads as zero.
 */
data class SessionPollingDataResponse(
        @SerializedName("session_id")
        val sessionId: String? = null,
        @SerializedName("session_status")
        val sessionStatus: Int = 0,
        @SerializedName("user_status")
        val userStatus: Int = 0,
        @SerializedName("total")
        val total: Long = 0L,
        @SerializedName("user_exception_status")
        val userExceptionStatus: Long = 0L,
        @SerializedName("agent_status")
        val agentStatus: Int = 0,
        @SerializedName("agent_exception_status")
        val agentExceptionStatus: Long = 0L,
        @SerializedName("messages")
        val bizMessages: List<BizMessageString> = emptyList()
)
