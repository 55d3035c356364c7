/*
 * Builds the Retrofit call that requests a chat message, with every value sent as a header held in
 * SessionParams. createCall refreshes the access-token header from TokenManager just before
 * handing the header map to ChatServiceApi.requestMessage, so a token that changed after the
 * params were built is still sent current.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatMessageRequest extends ApiRequest<ChatMessageRequest.SessionParams, ResponseMessage> {

    public final ChatServiceApi chatApi;
    
    public ChatMessageRequest(ChatServiceApi chatApi) {
        this.chatApi = chatApi;
    }
    
    @Override
    public Call<NetworkData<ResponseMessage>> createCall(SessionParams sessionParams, 
            ResultCallback6<ResponseMessage> callback) {
        
        // Without an API instance no call can be built, so null is returned instead of throwing.
        if (chatApi == null) {
            return null;
        }
        
        // Overwrites the token captured in the SessionParams constructor with the current one.
        sessionParams.setAccessToken(TokenManager.INSTANCE.getToken());
        
        return chatApi.requestMessage(sessionParams.headers);
    }
    
    public static class SessionParams {
        public Map<String, String> headers = new HashMap<>();
        public String sessionKey;
        
        public SessionParams(String sessionKey, String tokenSuffix) {
            this.sessionKey = sessionKey;
            // Later puts with the same key replace earlier values, so setAccessToken can refresh
            // just this entry.
            headers.put("Session-Key", sessionKey);
            headers.put("chat-access-token", TokenManager.INSTANCE.getToken());
            headers.put("token-suffix", tokenSuffix);
            headers.put("shopee-region", ChatBotManager.getInstance().getRegion());
        }
        
        public void setAccessToken(String token) {
            headers.put("chat-access-token", token);
        }
    }
}
