package com.dalveren.react_lib.core;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Hands the SDKs the app's HTTP client (ConfigSnapshot.getHttpClientFactory). */
public interface HttpClientFactory {
    OkHttpClient getOkHttpClient();

    /** Stores cookie for url in the client's cookie jar; the callback gets the number stored. */
    default void saveCookie(String url, Cookie cookie, OnceCallback<Integer> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || cookie == null) {
            callback.fail(-1, "invalid url or cookie");
            return;
        }
        getOkHttpClient().cookieJar().saveFromResponse(httpUrl, Collections.singletonList(cookie));
        callback.succeed(1);
    }
}
