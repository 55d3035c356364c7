package com.dalveren.react_lib.core

import com.dalveren.sz.chatbot.entity.ChatDataEntity
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity

/** Chat-bot bubble (v1) session data <-> local cache entry; the v1 form of ChatCacheConverter. */
object EntityMapper {
    /** Cache status 40 -> chat state 1, 50 -> 3, else 0. */
    @JvmStatic
    fun toChatData(e: ChatLocalCacheEntity): ChatDataEntity = ChatDataEntity().apply {
        session_key = e.sessionKey
        session_id = e.sessionId
        chat_key = e.chatKey
        queuing_avatar = e.queuingAvatar
        agent_avatar = e.agentAvatar
        pooling_domain = e.poolingDomain
        chat_status = when (e.status) { 40 -> 1; 50 -> 3; else -> 0 }
        status_num = e.statusNum.toInt()
        isHas_show = e.showFeedback
        isShow = e.show
        queue_position_max = e.queue_position_max
        chatAccessToken = e.accessToken
        tokenSuffix = e.tokenSuffix
        e.accessRemainTime?.let { setChatAccessTokenRemainTime(it) }
        channel = e.channel
    }

    /** Chat state 0 -> cache status 30, 1 and 2 -> 40, else 50. */
    @JvmStatic
    fun toEntity(d: ChatDataEntity): ChatLocalCacheEntity =
        toUpdateEntity(d).apply { status = when (d.chat_status) { 0 -> 30; 1, 2 -> 40; else -> 50 } }

    /** Keeps chat_status as the cache status. */
    @JvmStatic
    fun toUpdateEntity(d: ChatDataEntity): ChatLocalCacheEntity = ChatLocalCacheEntity(
        d.session_key, d.session_id, d.chat_key, d.queuing_avatar, d.agent_avatar, d.pooling_domain,
        d.chat_status, d.status_num.toLong(), d.isHas_show, d.isShow, d.chatAccessToken, d.tokenSuffix,
        d.chatAccessTokenRemainTime, d.channel, d.queue_position_max
    )
}
