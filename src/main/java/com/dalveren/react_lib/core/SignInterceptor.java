package com.dalveren.react_lib.core;

/**
 * The request-signing interceptor as the download manager and the HTTP client builders add it:
 * one shared instance, or a new one per client. The signing itself is HttpSignInterceptor's.
 */
public class SignInterceptor extends HttpSignInterceptor {

    private static final SignInterceptor INSTANCE = new SignInterceptor();

    public static SignInterceptor getInstance() {
        return INSTANCE;
    }

    public static SignInterceptor create() {
        return new SignInterceptor();
    }
}
