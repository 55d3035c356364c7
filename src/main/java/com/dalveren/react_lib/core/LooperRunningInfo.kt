package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

import java.util.Deque

/**
 * 消息队列
 */
data class LooperRunningInfo(
    @SerializedName("rolling_messages")
    var rollingMessages: Deque<MessageExecutionInfo>? = null,
    // 正在排队的消息
    @SerializedName("pending_messages")
    var pendingMessages: Deque<MessageSnapshot2>? = null,
    @SerializedName("fat_messages")
    var fatMessages: Deque<MessageExecutionInfo>? = null,
)
