package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Query parameters and headers of the current session that HttpRequestInterceptor adds to every
 * request (beside the app-wide ones of RequestHeaders).
 */
public class SessionParamsConfig {

    private static final SessionParamsConfig INSTANCE = new SessionParamsConfig();

    private final Map<String, String> queryParameters = new ConcurrentHashMap<>();
    private final Map<String, String> headers = new ConcurrentHashMap<>();

    public static SessionParamsConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
