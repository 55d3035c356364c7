/*
 * Holds fixed release-build flags and a webview package name as compile-time constants.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig9 {
    public static final boolean DEBUG = false;
    public static final String WEBVIEW_PACKAGE = "com.reactnativecommunity.webview.rename";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLED = false;
}
