package com.dalveren.lib.integrate.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the Cronet integration library's CronetBridgeInterceptor. Cronet is a native engine that cannot
 * load on the JVM, so the request goes on through OkHttp's own chain.
 */
public class CronetBridgeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
