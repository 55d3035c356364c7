/*
 * Holds an HTTP client, Gson, and session and token objects, and starts a new FetchTask or
 * UploadTask with them on each call. The requester keeps no per-request state.
 */
package com.dalveren.react_lib.core;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class NetworkRequester {

    public final OkHttpClient httpClient;
    public final Gson gson;
    public final FileInfo sessionStore;
    public final NameValuePair tokenProvider;

    public NetworkRequester(OkHttpClient httpClient, Gson gson, FileInfo sessionStore, NameValuePair tokenProvider) {
        this.httpClient = httpClient;
        this.gson = gson;
        this.sessionStore = sessionStore;
        this.tokenProvider = tokenProvider;
    }

    public void fetch(String url, ProgressListener4 callback) {
        new FetchTask(sessionStore, tokenProvider, url, callback, httpClient, gson).execute();
    }

    public void upload(ProgressCallback callback) {
        // The upload task takes the same dependencies as the fetch task, but in a different
        // argument order.
        new UploadTask(httpClient, gson, sessionStore, tokenProvider, callback).execute();
    }
}
