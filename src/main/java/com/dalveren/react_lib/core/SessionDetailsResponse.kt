/*
 * Holds a session details reply that Gson fills from snake_case JSON keys, with nested user,
 * agent, queue and call sections alongside integer status codes.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Session and user status default to 8 and the other statuses to 0. youme and agent may be absent,
 * and queue_info has no default.
 */
data class SessionDetailsResponse(
    @SerializedName("session_id")
    val sessionId: String = "",

    @SerializedName("latest_msg_id")
    val latestMsgId: String = "",

    @SerializedName("session_status")
    val sessionStatus: Int = 8,

    @SerializedName("user_status")
    val userStatus: Int = 8,

    @SerializedName("transfer_status")
    val transferStatus: Int = 0,

    @SerializedName("agent_status")
    val agentStatus: Int = 0,

    @SerializedName("agent_exception_status")
    val agentExceptionStatus: Int = 0,

    @SerializedName("user_exception_status")
    val userExceptionStatus: Int = 0,

    @SerializedName("youme")
    val youmeDetailsResponse: YoumeDetailsResponse?,

    @SerializedName("agent")
    val agentDetailsResponse: AgentDetailsResponse?,

    @SerializedName("queue_info")
    val queueInfoResponse: QueueInfoResponse,

    @SerializedName("call_info")
    val callInfo: CallInfo? = null
) {
    /**
     * The text labels the object GetSessionDetailsResponse and omits callInfo, so logged output
     * never shows the call start time.
     */
    override fun toString(): String {
        return "GetSessionDetailsResponse(sessionId=$sessionId, latestMsgId=$latestMsgId, sessionStatus=$sessionStatus, userStatus=$userStatus, transferStatus=$transferStatus, agentStatus=$agentStatus, agentExceptionStatus=$agentExceptionStatus, userExceptionStatus=$userExceptionStatus, youmeDetailsResponse=$youmeDetailsResponse, agentDetailsResponse=$agentDetailsResponse, queueInfoResponse=$queueInfoResponse)"
    }
}

/** When the agent picked the call up (seconds since the epoch), for the bubble's call timer. */
data class CallInfo(@SerializedName("start_time") val startTime: Long?)
