/*
 * Fixed build constants: package name, debug flag off, and build type release.
 */
package com.dalveren.react_lib.core;

public final class AppBuildInfo3 {

    public static final String PACKAGE_NAME = "com.dalveren.livechat.chatrnbridgeorigin";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}
