/*
 * Fixed build constants: debugging off, a release build type and the application id.
 */
package com.dalveren.react_lib.core;

public final class AppBuildConfig6 {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.dalveren.livechat.mediarnbridgeorigin";

    public static final String BUILD_TYPE = "release";
}
