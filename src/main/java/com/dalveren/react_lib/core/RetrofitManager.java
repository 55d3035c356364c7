package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

/** Services on the app's network layer: builder() starts from the shared client, createService binds a service to a base URL. */
public final class RetrofitManager {
    private RetrofitManager() {
    }

    public static OkHttpClient.Builder builder() {
        return AdapterCore.getNetAdapterHandler().getClient().newBuilder();
    }

    public static <T> T createService(OkHttpClient client, String baseUrl, Class<T> service) {
        return AdapterCore.getNetAdapterHandler().createRetrofitForBaseUrl(baseUrl, client).create(service);
    }
}
