package com.dalveren.react_lib.core;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Static callback helpers that ignore the callback argument.
 */
public final class RequestHelper {

    /**
     * Builds the http request for the given interface; the callback is not used.
     */
    public static Request buildRequest(HostResUpdateManager.ResUpdateCallback callback,
                                       HotResUpdateInterface hotResUpdateInterface) {
        return HostResUpdateManager.buildRequest(hotResUpdateInterface);
    }

    /**
     * Ignores the http response.
     */
    public static void onResponse(HostResUpdateManager.ResUpdateCallback callback, Response response) {
    }

    /**
     * Returns null rather than an empty map, so callers must handle null.
     */
    public static HashMap getHeaders(HostResUpdateManager.ResUpdateCallback callback, String url) {
        return null;
    }
}
