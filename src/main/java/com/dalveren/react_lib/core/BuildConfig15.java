/*
 * Build-time constants: a release build with debugging off and an addon package name.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig15 {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String ADDON_PACKAGE = "com.dalveren.addon.common";

}
