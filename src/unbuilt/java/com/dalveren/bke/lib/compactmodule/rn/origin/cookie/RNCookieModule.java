/*
 * Exposes cookie reading and writing to JavaScript through the injected OkHttp CookieJar, so
 * scripts see the same cookies the native HTTP client uses. getCookies parses the URL, loads the
 * cookies the jar would send to it, and flattens them into a name-to-value JSON object. setCookie
 * decodes a JSON payload into CookieParams, parses its cookie string against the URL and saves the
 * result into the jar. Failures are reported by resolving the promise with an empty object or
 * STATUS_FAILED; neither method calls reject.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.compactmodule.rn.cookie.CookieParams;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

@ReactModule(name = RNCookieModule.NAME)
public class RNCookieModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GACookies";
    public static final String TAG = "RNCookieModule";
    private CookieJar mCookieJar;

    /**
     * Status codes carried in StatusResponse: setCookie answers 0 for every failure path and 1
     * once the jar has been given the cookie.
     */
    private static final int STATUS_FAILED = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_REJECTED = 2;

    public RNCookieModule(ReactApplicationContext reactContext, CookieJar cookieJar) {
        super(reactContext);
        mCookieJar = cookieJar;
    }

    @ReactMethod
    public void getCookies(String url, Promise promise) throws IOException {
        PromiseResolver<JsonObject> resolver = new PromiseResolver<>(promise);
        // HttpUrl.parse returns null rather than throwing for a malformed or non-http(s) URL,
        // which the null check turns into an empty result.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            AdapterCore.getLogHandler().w(TAG, "getCookies() url is error");
            resolver.resolve(new JsonObject());
            return;
        }
        List<Cookie> cookies = mCookieJar.loadForRequest(httpUrl);
        JsonObject cookies_json = new JsonObject();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // addProperty replaces an existing key, so when two cookies share a name (say two
                // "sid" cookies with different paths) only the last one in the jar's list
                // survives.
                cookies_json.addProperty(cookie.name(), cookie.value());
            }
        }
        // Only the cookie names are logged, never their values
        AdapterCore.getLogHandler().i(TAG, "getCookies() is success, result is: " + cookies_json.keySet());
        resolver.resolve(cookies_json);
    }

    @ReactMethod
    public void setCookie(String url, String cookie, Promise promise) {
        PromiseResolver<StatusResponse> resolver = new PromiseResolver<>(promise);
        try {
            // Decoding happens before the emptiness check: malformed JSON throws into the catch
            // below, and an empty string yields null params, which the check stops before params
            // is used.
            CookieParams params = GsonUtil.GSON.fromJson(cookie, CookieParams.class);
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookie)) {
                HttpUrl httpUrl = toHttpUrl(url);
                if (httpUrl == null) {
                    resolver.resolve(new StatusResponse(STATUS_FAILED));
                    return;
                }
                // The URL supplies the default domain and path for the cookie string when it sets
                // none.
                Cookie cookie1 = Cookie.parse(httpUrl, params.getCookieString());
                mCookieJar.saveFromResponse(httpUrl, new ArrayList<>(Arrays.asList(cookie1)));
                resolver.resolve(new StatusResponse(STATUS_SUCCESS));
            } else {
                resolver.resolve(new StatusResponse(STATUS_FAILED));
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().i(TAG, "setCookies exception:" + e);
            resolver.resolve(new StatusResponse(STATUS_FAILED));
        }
    }

    /**
     * Converts the IllegalArgumentException from HttpUrl.get into null so setCookie can fail with
     * a status instead of reaching the generic catch.
     */
    private HttpUrl toHttpUrl(String url) {
        try {
            return HttpUrl.get(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
