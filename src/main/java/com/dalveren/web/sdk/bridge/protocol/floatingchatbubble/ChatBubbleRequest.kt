package com.dalveren.web.sdk.bridge.protocol.floatingchatbubble

import com.google.gson.annotations.SerializedName

/**
 * Data the page sends to the floating chat bubble.
 */
data class ChatBubbleRequest(@SerializedName("chatData") val chatData: String?)
