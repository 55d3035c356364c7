/*
 * Carries one chat check result: existence and status codes, queue position text, agent name and
 * queue maximum.
 */
package com.dalveren.sz.chatbot.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.JsonUtils

@Keep
data class ChatCheckEntity(
    val is_exist: Int,
    val status: Int,
    val queue_position: String,
    val agent_name: String,
    val queue_position_max: Long,
) : JsonUtils()
