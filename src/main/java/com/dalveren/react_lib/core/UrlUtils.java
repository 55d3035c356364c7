/*
 * Extracts the host part of a URL string using java.net.URL. It returns an empty string for null
 * or empty input, and also when parsing fails, in which case a warning is logged.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.net.URL;

public class UrlUtils {

    public static String getHost(@Nullable String url) {
        String host = "";
        if (TextUtils.isEmpty(url)) {
            return host;
        }
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("URLUtil", "url getHost error, url is " + url, e);
        }

        return host;
    }

}
