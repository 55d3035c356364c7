/*
 * Leaves login requests untouched. isEnabled reports false for any bridge, and applyUpdate returns
 * the request it was given without reading any other argument.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public final class RequestHelper2 {

    public static boolean isEnabled(ChatbotLoginBridge bridge) {
        return false;
    }

    public static LoginRequest2 applyUpdate(ChatbotLoginBridge bridge,
                                     @NonNull LoginRequest2 request,
                                     String appName,
                                     String chatUrl,
                                     String httpDnsRelativeUrl,
                                     long versionCode,
                                     String sign,
                                     int umfRespCode,
                                     LoginParams loginParams) {
        // The same object comes back, so no new request is built.
        return request;
    }
}
