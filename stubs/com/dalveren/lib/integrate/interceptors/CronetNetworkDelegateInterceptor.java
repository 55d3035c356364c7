package com.dalveren.lib.integrate.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the Cronet integration library's wrapper that runs a network interceptor inside the
 * Cronet transport. Without Cronet (native, not loadable on the JVM) the wrapped interceptor runs
 * in OkHttp's chain.
 */
public class CronetNetworkDelegateInterceptor implements Interceptor {
    private final Interceptor delegate;

    public CronetNetworkDelegateInterceptor(Interceptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
