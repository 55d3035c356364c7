/*
 * Static helper that returns the client held by a given HttpClientProvider. A null provider throws
 * NullPointerException.
 */
package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

public final class OkHttpClientAccessor {
    public static OkHttpClient getClient(HttpClientProvider provider) {
        return provider.getHttpClient();
    }
}
