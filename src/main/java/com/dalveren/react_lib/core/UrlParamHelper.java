package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Adds a query parameter to a URL, keeping its fragment at the end.
 */
public final class UrlParamHelper {

    private UrlParamHelper() {
    }

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String separator = url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + separator + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value) + fragment;
    }
}
