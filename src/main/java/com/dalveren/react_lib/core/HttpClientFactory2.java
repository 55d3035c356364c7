package com.dalveren.react_lib.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The default OkHttp clients of a NetworkProvider: timeouts in seconds, the provider's headers
 * added to every request.
 */
public final class HttpClientFactory2 {

    public static final int DEFAULT_TIMEOUT = 30;

    private HttpClientFactory2() {
    }

    public static OkHttpClient createDefaultClient(NetworkProvider provider) {
        return createClient(provider, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static OkHttpClient createFallbackClient(NetworkProvider provider, int timeout) {
        return createClient(provider, timeout, timeout, timeout);
    }

    public static OkHttpClient createClient(NetworkProvider provider, int connectTimeout, int readTimeout, int writeTimeout) {
        return builder(provider, connectTimeout, readTimeout, writeTimeout).build();
    }

    public static OkHttpClient createFallbackClientWithTimeouts(NetworkProvider provider, int connectTimeout,
            int readTimeout, int writeTimeout, int callTimeout) {
        return builder(provider, connectTimeout, readTimeout, writeTimeout)
                .callTimeout(callTimeout, TimeUnit.SECONDS)
                .build();
    }

    private static OkHttpClient.Builder builder(NetworkProvider provider, int connectTimeout, int readTimeout,
            int writeTimeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    okhttp3.Request.Builder request = chain.request().newBuilder();
                    if (provider.getHeaders() != null) {
                        for (java.util.Map.Entry<String, String> header : provider.getHeaders().entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                });
    }
}
