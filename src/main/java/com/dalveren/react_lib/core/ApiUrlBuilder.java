package com.dalveren.react_lib.core;

import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * Turns an API path into a full URL against the base URL of the app's Retrofit (the network
 * adapter's setting). A full URL is returned as given.
 */
public final class ApiUrlBuilder {

    private ApiUrlBuilder() {
    }

    public static String buildUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        HttpUrl url = AdapterCore.getNetAdapterHandler().getRetrofit().baseUrl().resolve(path);
        return url == null ? path : url.toString();
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String resolve(String path) {
        return buildUrl(path);
    }
}
