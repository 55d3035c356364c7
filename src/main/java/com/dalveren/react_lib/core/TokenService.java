package com.dalveren.react_lib.core;

/** Fetches the live-chat token for the chat's sdk parameter (registered in ServiceLocator). */
public interface TokenService {
    void requestToken(String sdkParam, TokenListener2 listener);
}
