/*
 * Holds the chat service's request paths, header names and a host-override setting, and builds the
 * chatbot base URL from the environment and domain that UserInfoUtils reports.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class ChatApiConfig {

    /**
     * Static and shared across the process; only the accessors below set and read it, and
     * getChatBaseUrl does not consult it.
     */
    public static String hostOverride;

    public static final String CHAT_PREFIX = "chat/";
    public static final String V1_PREFIX = "v1/";
    public static final String V2_PREFIX = "v2/";

    /**
     * Resolves to "chat/v1/chat_message?from=native", so the query string is part of the path
     * constant.
     */
    public static final String CHAT_MESSAGE_PATH = CHAT_PREFIX + V1_PREFIX + "chat_message?from=native";
    public static final String CHAT_END_PATH = CHAT_PREFIX + V1_PREFIX + "chat_end";
    public static final String REPORT_LOG_PATH = "report/v1/log";
    public static final String SESSION_INFO_PATH = CHAT_PREFIX + V2_PREFIX + "session/info";
    public static final String USER_SESSION_PATH = CHAT_PREFIX + V1_PREFIX + "user_session_for_native";

    public static final String ACCESS_TOKEN_HEADER = "chat-access-token";
    public static final String SESSION_KEY_HEADER = "Session-Key";
    public static final String TOKEN_SUFFIX_HEADER = "token-suffix";
    public static final String REGION_HEADER = "shopee-region";

    public static String getChatBaseUrl() {
        // An empty environment or "live" yields the bare chatbot host on the domain; any other
        // value, such as "test", is inserted as an extra label before the domain.
        if (TextUtils.isEmpty(UserInfoUtils.getEnvironment()) || UserInfoUtils.getEnvironment().equals("live")) {
            return "https://chatbot." + UserInfoUtils.getDomain();
        } else {
            return "https://chatbot." + UserInfoUtils.getEnvironment() + "." + UserInfoUtils.getDomain();
        }
    }

    public static String getHostOverride() {
        return hostOverride;
    }

    public static void setHostOverride(String hostOverride) {
        ChatApiConfig.hostOverride = hostOverride;
    }
}
