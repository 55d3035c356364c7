/*
 * Holds one chat session's fields as given: ids, creation time, status, timeout and queue strings,
 * transfer and incomplete-chat flags, and agent info.
 */
package com.dalveren.livechat.chatcore.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.BaseEntity

@Keep
class SessionInfoEntity(
    val region: String,
    val session_id: String,
    val ctime: Int,
    val session_status: Int,
    val auto_close_timeout: String,
    val queue_position: String,
    val is_transferred: Boolean,
    val chatting_agent_info: ChatAgentInfo,
    val incomplete_chat: Boolean
) : BaseEntity()
