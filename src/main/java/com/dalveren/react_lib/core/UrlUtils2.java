package com.dalveren.react_lib.core;

import android.webkit.URLUtil;

public class UrlUtils2 {
    /**
     * The prefix for files packaged as app resources; isAndroidResUrl matches against it.
     */
    public static final String ANDROID_RES_PREFIX = "file:///android_res/";

    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpUrl(url);
    }

    public static boolean isHttpsUrl(String url) {
        return URLUtil.isHttpsUrl(url);
    }

    public static boolean isJavaScriptUrl(String url) {
        return URLUtil.isJavaScriptUrl(url);
    }

    public static boolean isValidUrl(String url) {
        // URLUtil.isValidUrl accepts any string with one of the schemes URLUtil knows, not only
        // http and https.
        return URLUtil.isValidUrl(url);
    }

    public static boolean isAboutUrl(String url) {
        return URLUtil.isAboutUrl(url);
    }

    public static boolean isAssetUrl(String url) {
        return URLUtil.isAssetUrl(url);
    }

    public static boolean isContentUrl(String url) {
        return URLUtil.isContentUrl(url);
    }

    public static boolean isDataUrl(String url) {
        return URLUtil.isDataUrl(url);
    }

    public static boolean isNetworkUrl(String url) {
        // URLUtil.isNetworkUrl is true for either http or https, combining the two checks above.
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isAndroidResUrl(String uri) {
        return uri != null && uri.startsWith(ANDROID_RES_PREFIX);
    }

    public static boolean isFileUrl(String url) {
        return URLUtil.isFileUrl(url);
    }

}
