package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcore.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;

import retrofit2.Call;

/** Polls the chat's new messages (chat/v1/chat_message) for a session. */
public class ChatMessageService extends NetTask<ChatMessageService.ChatMessageRequest, ResponseMessage> {
    public final ChatApi api;

    public ChatMessageService(ChatApi api) {
        this.api = api;
    }

    @Override
    public Call<NetworkData<ResponseMessage>> createCall(ChatMessageRequest request, NetworkCallback<ResponseMessage> callback) {
        if (api == null) {
            return null;
        }
        request.addAccessToken(com.dalveren.livechat.chatcore.token.TokenManager.INSTANCE.getToken());
        return api.getChatMessage(request.headers, null);
    }

    public static class ChatMessageRequest extends SessionStatusService.SessionRequest {
        public ChatMessageRequest(String sessionKey, String tokenSuffix) {
            super(sessionKey, tokenSuffix);
        }
    }
}
