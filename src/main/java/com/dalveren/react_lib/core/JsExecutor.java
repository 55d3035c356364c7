package com.dalveren.react_lib.core;

import okhttp3.CookieJar;

/**
 * The cookie jar holder of the React Native framework build in use (ReactApi.getDebugHelper):
 * the cookie module and the app's OkHttp client share its jar.
 */
public interface JsExecutor {
    CookieJar getCookieJar();
}
