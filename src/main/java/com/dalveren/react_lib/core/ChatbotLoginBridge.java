/*
 * Contract for a login bridge: it reports whether login came from a chatbot and builds a
 * LoginRequest2 from the given fields.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ChatbotLoginBridge {

    boolean loginFromChatbot();

    LoginRequest2 buildRequest(@NonNull LoginRequest2 loginRequest2, String source, String content, String extra, long time, String data, int type, LoginParams loginParams);
}
