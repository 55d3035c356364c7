/*
 * Build constants for a release, non-debug build, in which the library package name and the
 * application ID hold the same string.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig17 {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.addon.datastore.impl";
    /**
     * Deprecated, but has the same value as the library package name.
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.dalveren.addon.datastore.impl";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID_SUFFIX = "";
}
