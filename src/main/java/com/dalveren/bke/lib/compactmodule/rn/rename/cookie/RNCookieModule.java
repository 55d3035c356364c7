/*
 * Exposes an OkHttp CookieJar to React Native under the name "GACookies", so script code can read
 * the cookies that would go with a URL and store one cookie for it. The jar is supplied by whoever
 * builds the module and is shared with every other user of that jar. Both bridge methods settle
 * their promise through PromiseResolver with a value rather than a rejection, even on bad input.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.cookie;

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
    /**
     * Name the module is registered under and looked up by from JavaScript; getName returns it.
     */
    public static final String NAME        = "GACookies";
    public static final String TAG         = "RNCookieModule";
    /**
     * StatusResponse codes handed back by setCookie: 0 for any failure, 1 once the cookie is
     * saved.
     */
    private static final int   STATUS_FAILED = 0, STATUS_SUCCESS = 1, STATUS_REJECTED = 2;
    private CookieJar          mCookieJar;

    public RNCookieModule(ReactApplicationContext reactContext, CookieJar cookieJar) {
        super(reactContext);
        mCookieJar = cookieJar;
    }

    @ReactMethod
    public void getCookies(String url, Promise promise) throws IOException {

        PromiseResolver<JsonObject> promiseResolver = new PromiseResolver<>(promise);

        // HttpUrl.parse returns null instead of throwing for an unparsable URL, which the branch
        // below relies on.
        HttpUrl httpUrl = HttpUrl.parse(url);

        if (httpUrl == null) {
            AdapterCore.getLogHandler().w(TAG, "getCookies() url is error");
            // An invalid URL still resolves, with an empty object, so callers cannot tell it apart
            // from a URL that has no cookies.
            promiseResolver.resolve(new JsonObject());
            return;
        }

        // Asks the jar which cookies match this URL, as OkHttp would when building a request.
        List<Cookie> cookies = mCookieJar.loadForRequest(httpUrl);

        JsonObject obj = new JsonObject();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Flattens cookies to a name-to-value map; if two cookies share a name, the later
                // one in the list replaces the earlier.
                obj.addProperty(cookie.name(), cookie.value());
            }
        }

        AdapterCore.getLogHandler().i(TAG, "getCookies() is success");

        promiseResolver.resolve(obj);
    }

    @ReactMethod
    public void setCookie(String url, String cookiesJson, Promise promise) {
        PromiseResolver<StatusResponse> promiseResolver = new PromiseResolver<>(promise);

        try {
            // Malformed JSON throws here and ends in the catch below, which resolves
            // STATUS_FAILED.
            CookieParams cookieParams = GsonUtil.GSON.fromJson(cookiesJson, CookieParams.class);

            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookiesJson)) {
                promiseResolver.resolve(new StatusResponse(STATUS_FAILED));
                return;
            }
            HttpUrl httpUrl = toHttpUrl(url);
            if (httpUrl == null) {
                promiseResolver.resolve(new StatusResponse(STATUS_FAILED));
                return;
            }
            // Cookie.parse reads a Set-Cookie style string against the URL and returns null when
            // it cannot be parsed.
            Cookie cookie = Cookie.parse(httpUrl, cookieParams.getCookieString());
            if (cookie == null) {
                promiseResolver.resolve(new StatusResponse(STATUS_FAILED));
                return;
            }
            // Stores the single parsed cookie as if it had come in a response from httpUrl.
            mCookieJar.saveFromResponse(httpUrl, new ArrayList<Cookie>(Arrays.asList(cookie)));
            promiseResolver.resolve(new StatusResponse(STATUS_SUCCESS));
        } catch (Exception e) {
            AdapterCore.getLogHandler().i(TAG, "setCookies exception:" + e);
            promiseResolver.resolve(new StatusResponse(STATUS_FAILED));
        }
    }

    private HttpUrl toHttpUrl(String url) {
        try {
            // Unlike HttpUrl.parse, HttpUrl.get throws IllegalArgumentException for a bad URL; it
            // is turned into null here.
            return HttpUrl.get(url);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
