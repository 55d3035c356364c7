package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcore.entity.NullEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/** Ends the chat session on the server (chat/v1/chat_end, reason "client"). */
public class ChatEndService extends NetTask<ChatEndService.ChatEndRequest, NullEntity> {
    public final ChatApi api;

    public ChatEndService(ChatApi api) {
        this.api = api;
    }

    @Override
    public Call<NetworkData<NullEntity>> createCall(ChatEndRequest request, NetworkCallback<NullEntity> callback) {
        if (api == null) {
            return null;
        }
        request.addAccessToken(com.dalveren.livechat.chatcore.token.TokenManager.INSTANCE.getToken());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"reason\":\"client\"}");
        return api.endChat(request.headers, body);
    }

    public static class ChatEndRequest extends SessionStatusService.SessionRequest {
        public ChatEndRequest(String sessionKey, String tokenSuffix) {
            super(sessionKey, tokenSuffix);
        }
    }
}
