/*
 * Forwards a chat-bubble request's chatData to ChatBotManager and sends back the entity it
 * returns. When the manager returns null, the module builds and sends an error entity instead, so
 * either branch sends one response.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.sz.chatbot.entity.SendDataResponseEntity
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest

class SendChatBubbleBridge (context: Context) :
    BaseBridgeModule<ChatBubbleRequest, SendDataResponseEntity>(
        context,
        ChatBubbleRequest::class.java,
        SendDataResponseEntity::class.java
    ) {
    override fun getModuleName(): String {
        return MODULE_NAME
    }

    override fun onBridgeCalled(request: ChatBubbleRequest?) {
        // A null request or missing chatData is passed on as an empty string rather than skipped.
        val responseEntity : SendDataResponseEntity? = ChatBotManager.getInstance().handleChatData(
            request?.chatData ?: ""
        )
        if (responseEntity != null){
            sendResponse(responseEntity)
        } else {
            val errorResponse = SendDataResponseEntity()
            errorResponse.error = 1
            errorResponse.errorMessage = "chat bot is null"
            errorResponse.data = JsonObject()

            sendResponse(errorResponse)
        }
    }

    companion object {
        @Deprecated(message = "")
        const val MODULE_NAME = "sendDataToFloatingChatBubble"
    }
}
