package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

/** Hands the SDKs the app's HTTP client (ConfigSnapshot.getHttpClientFactory). */
public interface HttpClientFactory {
    OkHttpClient getOkHttpClient();
}
