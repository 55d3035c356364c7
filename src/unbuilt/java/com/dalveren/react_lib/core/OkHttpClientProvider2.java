/*
 * Singleton ClientSource: getHttpClient returns UploadManager's client, and getClient passes this
 * instance to OkHttpClientAccessor and returns what it yields.
 */
package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider2 implements ClientSource {
    public static final OkHttpClientProvider2 INSTANCE = new OkHttpClientProvider2();

    @Override
    public final OkHttpClient getHttpClient() {
        return UploadManager.getHttpClient();
    }

    @Override
    public OkHttpClient getClient() {
        return OkHttpClientAccessor.getClient(this);
    }
}
