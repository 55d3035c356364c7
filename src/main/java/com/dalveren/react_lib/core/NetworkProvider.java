/*
 * Contract for creating and handing out Retrofit and OkHttpClient instances. Retrofit instances
 * exist for a default base URL or for a given one, and clients can have various timeouts. The
 * provider also holds a shared header map and a retry count, and can be reset.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface NetworkProvider {
    Retrofit createRetrofit(OkHttpClient client);

    Retrofit getRetrofit();

    Retrofit createRetrofitForBaseUrl(String baseUrl, OkHttpClient client);

    Retrofit getRetrofitForBaseUrl(String baseUrl);

    OkHttpClient createClient(int connectTimeout, int readTimeout, int callTimeout);

    OkHttpClient createClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout, int callTimeout);

    OkHttpClient getClient();

    OkHttpClient getClientWithTimeout(int timeout);

    int getMaxRetries();

    ConcurrentHashMap<String, String> getHeaders();

    void setHeaders(ConcurrentHashMap<String, String> headers);

    void reset();

    default String getBaseUrl() {
        // Derived from getRetrofit's base URL, so this throws NullPointerException if getRetrofit
        // returns null.
        return getRetrofit().baseUrl().toString();
    }
}
