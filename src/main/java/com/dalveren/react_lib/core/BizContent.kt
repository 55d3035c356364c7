/*
 * Immutable Gson message record mapping session id, message id, message type, content and ctime to
 * snake_case JSON keys.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class BizContent(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("msg_id") val msgId: String,
    @SerializedName("msg_type") val msgType: String,
    @SerializedName("content") val content: Content,
    @SerializedName("ctime") val ctime: Long
)
