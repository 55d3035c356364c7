/*
 * Implements NetworkProvider around one fixed Retrofit whose base URL has no real host. Every
 * Retrofit getter and factory returns that instance, whatever client or base URL is passed in.
 * OkHttp clients are built by HttpClientFactory2 with this provider as an argument. Headers live
 * in one static map that all instances share.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitProvider implements NetworkProvider {
    public static final Retrofit defaultRetrofit;
    /**
     * Static, so setHeaders on any instance replaces the map that every instance returns.
     */
    public static ConcurrentHashMap<String, String> sharedHeaders = new ConcurrentHashMap<>();

    static {
        // Retrofit requires a base URL; this fallback has no host of its own, so it is a placeholder.
        defaultRetrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
    }
    @Override
    public ConcurrentHashMap<String, String> getHeaders() {
        return sharedHeaders;
    }

    @Override
    public Retrofit getRetrofit() {
        return defaultRetrofit;
    }

    /**
     * Has nothing to reset: the Retrofit is final, and headers change only through setHeaders.
     */
    @Override
    public void reset() {

    }

    @Override
    public OkHttpClient getClient() {
        return HttpClientFactory2.createDefaultClient(this);
    }

    @Override
    public OkHttpClient getClientWithTimeout(int timeout) {
        return HttpClientFactory2.createFallbackClient(this, timeout);
    }

    @Override
    public OkHttpClient createClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout, int r) {
        return HttpClientFactory2.createFallbackClientWithTimeouts(this, connectTimeout, readTimeout, writeTimeout, r);
    }

    @Override
    public OkHttpClient createClient(int connectTimeout, int readTimeout, int writeTimeout) {
        return HttpClientFactory2.createClient(this, connectTimeout, readTimeout, writeTimeout);
    }

    /**
     * Returns defaultRetrofit whatever client is passed in.
     */
    @Override
    public Retrofit createRetrofit(OkHttpClient client) {
        return defaultRetrofit;
    }

    @Override
    public void setHeaders(ConcurrentHashMap<String, String> sharedHeaders) {
        RetrofitProvider.sharedHeaders = sharedHeaders;
    }

    @Override
    public Retrofit getRetrofitForBaseUrl(String baseUrl) {
        return defaultRetrofit;
    }

    @Override
    public Retrofit createRetrofitForBaseUrl(String baseUrl, OkHttpClient client) {
        return defaultRetrofit;
    }

    /**
     * Reports zero allowed retries.
     */
    @Override
    public int getMaxRetries() {
        return 0;
    }
}
