package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of every NetManager client: once a host whitelist is set, a request to a host
 * outside it fails before it is sent. With no whitelist every host passes.
 */
public class HostWhitelistInterceptor implements Interceptor {

    public static final String TAG = "HostWhitelistInterceptor";

    private static volatile Set<String> hosts = Collections.emptySet();

    public static void setHosts(Set<String> whitelist) {
        hosts = whitelist == null ? Collections.emptySet() : new HashSet<>(whitelist);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Set<String> allowed = hosts;
        String host = request.url().host();
        if (!allowed.isEmpty() && !allowed.contains(host)) {
            AdapterCore.getLogHandler().w(TAG, "host not in whitelist: " + host);
            throw new IOException("host not in whitelist: " + host);
        }
        return chain.proceed(request);
    }
}
