/*
 * Converts chat session data field by field between the locally cached form and the live
 * ChatDataEntity, in both directions. Status is the only translated field: the cache uses codes
 * 30, 40 and 50, while the chat entity uses states 0 to 3. The mapping does not round-trip, so
 * cache code 10 or 20 comes back as 30, and state 2 comes back as 1. A third variant copies the
 * state without translating it.
 */
@file:JvmName("ChatCacheConverter")

package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import com.dalveren.livechat.chatcore.entity.ChatDataEntity
import com.dalveren.livechat.chatcore.entity.ChatLocalCacheEntity

/**
 * Builds a fresh entity and assigns each field, so any field not set here keeps the entity's
 * default.
 */
fun toChatDataEntity(chatCacheData: ChatLocalCacheEntity): ChatDataEntity {
    return ChatDataEntity().apply {
        session_key = chatCacheData.sessionKey
        session_id = chatCacheData.sessionId
        chat_key = chatCacheData.chatKey
        queuing_avatar = chatCacheData.queuingAvatar
        agent_avatar = chatCacheData.agentAvatar
        pooling_domain = chatCacheData.poolingDomain

        chatbot_session_id = chatCacheData.chatbotSessionId
        entry = chatCacheData.entry
        // cache status codes 40 and 50 map to chat states 1 and 3, everything else to 0
        chat_status = when (chatCacheData.status) {
            40 -> 1
            50 -> 3
            else -> {
                0
            }
        }

        // Narrowing Long to Int keeps only the low 32 bits.
        status_num = chatCacheData.statusNum.toInt()
        isHas_show = chatCacheData.showFeedback
        isShow = chatCacheData.show
        // A null cached flag is read as false, here and for ratingChangeable.
        setWith_resloved(chatCacheData.withResloved ?: false)
        queue_position_max = chatCacheData.queue_position_max
        entry_point = chatCacheData.entryPoint
        setRating_changeable(chatCacheData.ratingChangeable ?: false)

        chatUrl = chatCacheData.chatUrl
        chatAccessToken = chatCacheData.accessToken
        tokenSuffix = chatCacheData.tokenSuffix
        // Applied only when a value is cached; otherwise the entity's own remain time stays in
        // place.
        chatCacheData.accessRemainTime?.let {
            setChatAccessTokenRemainTime(it.toInt())
        }
        channel = chatCacheData.channel
        csatUrl = chatCacheData.csatUrl
    }
}

/**
 * Unlike toChatDataEntity, this direction also carries seq_id across as seqId and widens
 * status_num back to Long.
 */
fun toChatLocalCacheEntity(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
    // chat state 0 maps to 30, states 1 and 2 to 40, everything else to 50
    val status = when (chatDataEntity.chat_status) {
        0 -> 30
        1, 2 -> 40
        else -> 50
    }
    return ChatLocalCacheEntity(
        sessionKey = chatDataEntity.session_key,
        sessionId = chatDataEntity.session_id,
        chatKey = chatDataEntity.chat_key,
        queuingAvatar = chatDataEntity.queuing_avatar,
        agentAvatar = chatDataEntity.agent_avatar,
        poolingDomain = chatDataEntity.pooling_domain,

        chatbotSessionId = chatDataEntity.chatbot_session_id,
        entry = chatDataEntity.entry,
        status = status,
        statusNum = chatDataEntity.status_num.toLong(),
        showFeedback = chatDataEntity.isHas_show,
        show = chatDataEntity.isShow,
        withResloved = chatDataEntity.isWith_resloved(),
        queue_position_max = chatDataEntity.queue_position_max,
        entryPoint = chatDataEntity.entry_point,
        ratingChangeable = chatDataEntity.isRating_changeable(),

        chatUrl = chatDataEntity.chatUrl,
        accessToken = chatDataEntity.chatAccessToken,
        tokenSuffix = chatDataEntity.tokenSuffix,
        accessRemainTime = chatDataEntity.chatAccessTokenRemainTime,
        channel = chatDataEntity.channel,
        csatUrl = chatDataEntity.csatUrl,
        seqId = chatDataEntity.seq_id
    )
}

/**
 * Suppresses the lint constant check, since status here receives the raw chat state instead of one
 * of the cache codes.
 */
@SuppressLint("WrongConstant")
fun toChatLocalCacheEntityKeepStatus(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
    // A state of 1 is stored as status 1, which toChatDataEntity would later read back as 0.
    return ChatLocalCacheEntity(
        sessionKey = chatDataEntity.session_key,
        sessionId = chatDataEntity.session_id,
        chatKey = chatDataEntity.chat_key,
        queuingAvatar = chatDataEntity.queuing_avatar,
        agentAvatar = chatDataEntity.agent_avatar,
        poolingDomain = chatDataEntity.pooling_domain,

        chatbotSessionId = chatDataEntity.chatbot_session_id,
        entry = chatDataEntity.entry,
        status = chatDataEntity.chat_status,
        statusNum = chatDataEntity.status_num.toLong(),
        showFeedback = chatDataEntity.isHas_show,
        show = chatDataEntity.isShow,
        withResloved = chatDataEntity.isWith_resloved(),
        queue_position_max = chatDataEntity.queue_position_max,
        entryPoint = chatDataEntity.entry_point,
        ratingChangeable = chatDataEntity.isRating_changeable(),

        chatUrl = chatDataEntity.chatUrl,
        accessToken = chatDataEntity.chatAccessToken,
        tokenSuffix = chatDataEntity.tokenSuffix,
        accessRemainTime = chatDataEntity.chatAccessTokenRemainTime,
        channel = chatDataEntity.channel,
        csatUrl = chatDataEntity.csatUrl,
        seqId = chatDataEntity.seq_id
    )
}
