/*
 * Reads and writes cookies through React Native's ForwardingCookieHandler. getCookies flattens the
 * handler's Cookie header for a URI into a JSON object of name to value, and setCookie turns a
 * JSON CookieParams payload into a Set-cookie header. Neither rejects: errors resolve an empty
 * object or StatusResponse 0.
 */
package com.dalveren.react.sdk.bridge.modules.app.cookie;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.network.ForwardingCookieHandler;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.bke.lib.compactmodule.rn.cookie.CookieParams;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.react.sdk.util.GsonUtil;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of cookie handling provider backed by React Native's cookie handler
 */
public class CookieModuleProvider implements ICookieModuleProvider {
    private final ForwardingCookieHandler mCookieHandler;

    public CookieModuleProvider(ReactApplicationContext context) {
        mCookieHandler = new ForwardingCookieHandler(context);
    }

    @Override
    public void getCookies(String url, @NonNull PromiseResolver<JsonObject> resolver) {
        try {
            URI uri = new URI(url);
            Map<String, List<String>> map = mCookieHandler.get(uri, new HashMap<String, List<String>>());
            // When the handler's map has no Cookie entry, get returns null and the result resolves
            // as an empty JSON object.
            List<String> cookies = map.get("Cookie");
            JsonObject resultJson = new JsonObject();
            if (cookies != null) {
                String combinedCookies = cookies.get(0); // cookies return [{key1=value1; key2=value2}] format
                String[] cookieList = combinedCookies.split(";");
                for (String cookie : cookieList) {
                    // Limit 2 keeps any further equals signs in the value, so "a=b=c" gives name
                    // "a" and value "b=c"; a part with no equals sign is skipped, and only the
                    // name is trimmed, so " k= v" maps "k" to " v".
                    String[] keyValue = cookie.split("=", 2);
                    if (keyValue.length > 1) {
                        // A repeated name overwrites the earlier property, so the last occurrence
                        // wins.
                        resultJson.addProperty(keyValue[0].trim(), keyValue[1]);
                    }
                }
            }
            resolver.resolve(resultJson);
        } catch (Exception e) {
            resolver.resolve(new JsonObject());
        }
    }

    @Override
    public void setCookie(String url, String cookiesStr, @NonNull PromiseResolver<StatusResponse> resolver) {
        try {
            CookieParams data = GsonUtil.GSON.fromJson(cookiesStr, CookieParams.class);
            Map<String, List<String>> cookiesMap = new HashMap<>();
            // The single cookie string built by CookieParams becomes the only value of the
            // Set-cookie header handed to the handler.
            cookiesMap.put("Set-cookie", Collections.singletonList(data.getCookieString()));
            URI uri = new URI(url);
            mCookieHandler.put(uri, cookiesMap);
            // 1 means stored; any exception, including an unparsable URL or JSON, leads to 0
            // below.
            resolver.resolve(new StatusResponse(1));
        } catch (Exception e) {
            resolver.resolve(new StatusResponse(0));
        }
    }
}
