/*
 * Implements JsExecutor by returning, on every call, the one ReactCookieJarContainer created with
 * each holder as its okhttp3 CookieJar.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.network.ReactCookieJarContainer;

import okhttp3.CookieJar;

public class CookieJarHolder implements JsExecutor {

    public ReactCookieJarContainer cookieJarContainer = new ReactCookieJarContainer();

    @Override
    public CookieJar getCookieJar() {
        return cookieJarContainer;
    }
}
