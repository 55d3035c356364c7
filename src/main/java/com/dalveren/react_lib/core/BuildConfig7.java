/*
 * Build-time constants: release build type, debug off, and the application identifier string.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig7 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalveren.livechat.chatcore";
    public static final String BUILD_TYPE = "release";
}
