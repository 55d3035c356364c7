package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcommon.http.GetTokenResponse;
import com.dalveren.livechat.chatcommon.http.TokenResponse;

/** The live chat's token source: the bank's live-chat token call (the requester LiveChatTokenTask installs). */
public class LiveChatConfig implements TokenService {
    public void requestToken(String sdkParam, TokenListener2 listener) {
        InternetCallManager.TokenCallbacks requester = InternetCallManager.getInstance().getTokenRequester();
        if (requester == null) {
            listener.onFailure(null);
            return;
        }
        requester.requestToken(sdkParam, new InternetCallManager.TokenCallbacks.TokenListener() {
            @Override
            public void onTokenReady(ApiResponse5 response) {
                listener.onSuccess(toTokenResponse(response));
            }

            @Override
            public void onTokenError(ApiResponse5 error) {
                listener.onFailure(toTokenResponse(error));
            }
        });
    }

    private static GetTokenResponse toTokenResponse(ApiResponse5 r) {
        if (r == null) return null;
        ApiResponse5.AuthData d = r.data;
        return new GetTokenResponse(r.code, r.msg == null ? "" : r.msg, d == null ? null : new TokenResponse(
                d.accessToken == null ? "" : d.accessToken, d.maxTtl, d.noVisitTtl,
                d.chatbotUserId == null ? "" : d.chatbotUserId));
    }
}
