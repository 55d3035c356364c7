/*
 * Network task that fetches session info for a chat session key. The caller builds a
 * SessionRequest, whose headers carry the session key, the current access token and an optional
 * token suffix. createCall refreshes the token header from TokenManager and then asks ChatApi for
 * the call.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.livechat.chatcore.entity.SessionInfoEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.livechat.chatcore.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SessionInfoTask extends NetTask<SessionInfoTask.SessionRequest, SessionInfoEntity> {

  public final ChatApi service;

  public SessionInfoTask(ChatApi service) {
    this.service = service;
  }

  @Override
  public Call<NetworkData<SessionInfoEntity>> createCall(SessionRequest param,
      final NetworkCallback<SessionInfoEntity> callback) {
    // With no service there is no call to return, so the caller gets null.
    if (service == null) {
      return null;
    }
    // Read again here so that a token refreshed after the request was built still reaches the
    // header.
    String currentToken = TokenManager.INSTANCE.getToken();
    param.setAccessToken(currentToken);
    Log.d("[LiveChat]", "GetSessionInfoTask createCall");
    return service.getSessionInfo(param.sessionKey, param.headers);
  }

  public static class SessionRequest {

    public String sessionKey;
    public Map<String, String> headers;

    /**
     * Null or empty values add no header, so a request may carry none of the three.
     */
    public SessionRequest(String sessionKey, String suffix) {
      headers = new HashMap<>();
      this.sessionKey = sessionKey;
      if (!TextUtils.isEmpty(sessionKey)) {
        headers.put("Session-Key", sessionKey);
      }
      String token = TokenManager.INSTANCE.getToken();
      if (!TextUtils.isEmpty(token)) {
        headers.put("chat-access-token", token);
      }
      if (!TextUtils.isEmpty(suffix)) {
        headers.put("token-suffix", suffix);
      }
    }

    /**
     * An empty token leaves any earlier token header in place instead of clearing it.
     */
    public void setAccessToken(String accessToken) {
      if (!TextUtils.isEmpty(accessToken)) {
        headers.put("chat-access-token", accessToken);
      }
    }

  }

}
