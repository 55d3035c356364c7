/*
 * Holds a JSON response envelope that Gson fills by the serialized names: an integer code, a
 * message and an AuthData payload with an access token, two integer TTL values and a chatbot user
 * id. The constructors build the same shape directly, and the getters return the stored fields.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ApiResponse5 {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public AuthData data;

    public ApiResponse5(int code, String msg, AuthData data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }


    public AuthData getData() {
        return data;
    }

    public static class AuthData {
        public AuthData(String accessToken, int maxTtl, int noVisitTtl, String chatbotUserId) {
            this.accessToken = accessToken;
            this.maxTtl = maxTtl;
            this.noVisitTtl = noVisitTtl;
            this.chatbotUserId = chatbotUserId;
        }

        /**
         * The snake_case JSON keys reach these camelCase fields only through the annotations, so
         * changing a SerializedName string changes which key Gson reads or writes.
         */
        @SerializedName("access_token")
        public String accessToken;

        @SerializedName("max_ttl")
        public int maxTtl;

        @SerializedName("no_visit_ttl")
        public int noVisitTtl;

        @SerializedName("chatbot_user_id")
        public String chatbotUserId;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
