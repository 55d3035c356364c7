/*
 * Prepares the ChatServiceApi.checkChat request. SessionParams gathers the session key, access
 * token, token suffix and region as HTTP headers in one map, and createCall passes that map to the
 * service.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatCheckTask extends ApiRequest<ChatCheckTask.SessionParams, ChatCheckEntity> {
    public final ChatServiceApi chatService;
    public static class SessionParams {
        public String sessionKey;
        /**
         * Each instance has its own map. setAccessToken replaces only the token entry, so a reused
         * SessionParams keeps its other headers.
         */
        public Map<String, String> headers = new HashMap<>();
        public void setAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }

        public SessionParams(String sessionKey, String tokenSuffix) {
            this.sessionKey = sessionKey;
            headers.put("Session-Key", sessionKey);
            // This token is read at construction time; createCall() overwrites it just before
            // sending.
            headers.put("chat-access-token", TokenManager.INSTANCE.getToken());
            headers.put("token-suffix", tokenSuffix);
            headers.put("shopee-region", ChatBotManager.getInstance().getRegion());
        }
    }

    public ChatCheckTask(ChatServiceApi chatService) {
        this.chatService = chatService;
    }

    @Override
    public Call<NetworkData<ChatCheckEntity>> createCall(SessionParams data, ResultCallback6<ChatCheckEntity> networkResultCallback) {
        // Without a service, no call is made and null is returned, so callers must handle null.
        // The callback parameter is not used here.
        if (chatService == null) return null;

        data.setAccessToken(TokenManager.INSTANCE.getToken());
        return chatService.checkChat(data.headers);
    }
}
