package com.dalveren.react_lib.core;

import android.content.Context;

import okhttp3.OkHttpClient;

/** The HTTP DNS module's holder: the app context it works with and the client its config requests use. */
public final class HttpDnsManager {
    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private volatile Context context;
    private volatile OkHttpClient okHttpClient;

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
