/*
 * Issues the chat-close API call. Params collects the session key, current access token, token
 * suffix and region into a header map, and prepares a JSON body naming the client as the close
 * reason. createCall then refreshes the token header and passes both headers and body to
 * ChatServiceApi.closeChat. A Params instance is built first and carries the state both steps
 * share.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.token.TokenManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatCloseRequest extends ApiRequest<ChatCloseRequest.Params, NullEntity> {

    public static final String CLIENT_VALUE = "client";
    public static final String REASON_KEY = "reason";

    public final ChatServiceApi chatServiceApi;

    public ChatCloseRequest(ChatServiceApi chatServiceApi) {
        this.chatServiceApi = chatServiceApi;
    }

    @Override
    public Call<NetworkData<NullEntity>> createCall(Params data,
            ResultCallback6<NullEntity> callback) {

        // Without an API instance no call can be made, so null is returned instead of a Call, and
        // callers must handle that.
        if (chatServiceApi == null) {
            return null;
        }
        // The token is read again so a token refreshed after Params was built is sent, not the one
        // captured in the constructor; this changes the caller's Params.
        data.setAccessToken(TokenManager.INSTANCE.getToken());
        return chatServiceApi.closeChat(data.headers, data.body);
    }

    public static class Params {

        public Map<String, String> headers = new HashMap<>();
        public String sessionKey;
        public RequestBody body;

        public Params( String sessionKey, String tokenSuffix) {
            this.sessionKey = sessionKey;
            //headers for API call
            headers.put("Session-Key", sessionKey);
            // This value is replaced by setAccessToken in createCall with the token current at
            // call time.
            headers.put("chat-access-token", TokenManager.INSTANCE.getToken());
            headers.put("token-suffix", tokenSuffix);
            headers.put("shopee-region", ChatBotManager.getInstance().getRegion());

            JSONObject obj = new JSONObject();
            // The body is normally {"reason":"client"}; if put throws, the exception is only
            // printed and the body becomes {}.
            try {
                obj.put(REASON_KEY, CLIENT_VALUE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is serialized once here, so every call with this Params sends the same JSON
            // content with a UTF-8 content type.
            body = RequestBody
                    .create(MediaType.parse("application/json;charset=UTF-8"), obj.toString());
        }

        /**
         * Map keys are unique, so this replaces the existing token header rather than adding a
         * second one.
         */
        public void setAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }
}
