/*
 * Holds a chat session's locally cached state in mutable fields: session keys and ids, avatars,
 * the poolingDomain value, status values, feedback and visibility flags, access token details and
 * URLs; any field typed with a question mark may be null.
 */
package com.dalveren.livechat.chatcore.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.BaseEntity

@Keep
data class ChatLocalCacheEntity(
    var sessionKey: String,
    var sessionId: String,
    var chatKey: String,
    var queuingAvatar: String,
    var agentAvatar: String,
    var poolingDomain: String,
    var chatbotSessionId: String?,
    var entry: String?,
    var status: Int,
    var statusNum: Long,
    var showFeedback: Boolean,
    var show: Boolean,
    var withResloved: Boolean?,
    var queue_position_max: Long,
    var entryPoint: String?,
    var ratingChangeable: Boolean?,
    var chatUrl: String?,
    var accessToken: String?,
    var tokenSuffix: String?,
    var accessRemainTime: Int?,
    var channel: String?,
    var csatUrl: String?,
    var seqId: String?
) : BaseEntity()
