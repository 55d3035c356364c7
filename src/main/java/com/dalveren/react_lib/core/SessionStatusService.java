/*
 * Requests a user's chat session status. SessionRequest gathers optional headers when it is built;
 * createCall refreshes the access token header and passes the map to getUserSessionForNative,
 * returning its Retrofit Call.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.livechat.chatcore.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.livechat.chatcore.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 获取用户会话状态任务
 */
public class SessionStatusService extends NetTask<SessionStatusService.SessionRequest, ChatCheckEntity> {
    /**
     * May be null, and then createCall returns null instead of a Call.
     */
    public final ChatApi api;

    public SessionStatusService(ChatApi api) {
        this.api = api;
    }

    public static class SessionRequest {
        public String sessionKey;
        /**
         * Each header is added only when its value is non-empty, so the map can end up empty.
         */
        public Map<String, String> headers;

        public SessionRequest(String sessionKey, String tokenSuffix) {
            headers = new HashMap<>();
            this.sessionKey = sessionKey;
            if (!TextUtils.isEmpty(sessionKey)) {
                headers.put("Session-Key", sessionKey);
            }
            // Read at construction; createCall may later replace it with the token current at that
            // time.
            String token = TokenManager.INSTANCE.getToken();
            if (!TextUtils.isEmpty(token)) {
                headers.put("chat-access-token", token);
            }
            if (!TextUtils.isEmpty(tokenSuffix)) {
                headers.put("token-suffix", tokenSuffix);
            }
            if (!TextUtils.isEmpty(com.dalveren.react_lib.core.UserInfoUtils.getRegion())) {
                headers.put("shopee-region", UserInfoUtils.getRegion());
            }
        }

        public void addAccessToken(String accessToken) {
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("chat-access-token", accessToken);
            }
        }
    }

    @Override
    public Call<NetworkData<ChatCheckEntity>> createCall(SessionRequest task, NetworkCallback<ChatCheckEntity> callback) {
        if (api == null) {
            return null;
        }
        // Replaces the header only when the current token is non-empty; if the token has since
        // become empty, the value stored at construction stays.
        task.addAccessToken(TokenManager.INSTANCE.getToken());
        Log.d("[LiveChat]", "GetChatSessionStatusTask createCall");
        return this.api.getUserSessionForNative(task.headers);
    }
}
