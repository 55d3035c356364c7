/*
 * Fixed build constants for a release build with debugging off and a set application id.
 */
package com.dalveren.react_lib.core;

public final class AppBuildConfig5 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixtefen.android.uikit";
    public static final String BUILD_TYPE = "release";
}
