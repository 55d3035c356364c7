/*
 * Holds one chat session's locally cached state: session and chat keys, avatars, poolingDomain,
 * status, feedback flag and token details; every field is a var, so a cached copy can be updated
 * in place.
 */
package com.dalveren.sz.chatbot.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.JsonUtils

/**
 * The token, remaining time and channel are nullable, so they may be absent.
 */
@Keep
data class ChatLocalCacheEntity(
        var sessionKey: String,
        var sessionId: String,
        var chatKey: String,
        var queuingAvatar: String,
        var agentAvatar: String,
        var poolingDomain: String,
        var status: Int,
        var statusNum: Long,
        var showFeedback: Boolean, // show feedback or not
        var show: Boolean,
        var accessToken: String?,
        var tokenSuffix: String?,
        var accessRemainTime: Int?,
        var channel: String?,
        var queue_position_max: Long
) : JsonUtils()
