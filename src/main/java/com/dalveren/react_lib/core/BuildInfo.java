/*
 * Holds compile-time constants for the build: a debug switch, the accepted build-type and flavor
 * strings, the application identifiers, and identifying metadata for the packaged SDK.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo {

    /* build flavor */
    public static final boolean DEBUG = false;
    /**
     * Several constants share a value: PATCH_TYPE equals BUILD_TYPE_PATCH, RELEASE_TYPE equals
     * BUILD_TYPE_RELEASE and DEV_BANK_TYPE equals FLAVOR_DEV_BANK, so checks against either name
     * match the same string.
     */
    public static final String PATCH_TYPE = "patch";
    public static final String RELEASE_TYPE = "release";
    public static final String DEV_BANK_TYPE = "dev-bank";
    public static final String DEV_TYPE = "dev";
    public static final String BUILD_TYPE_PATCH = "patch";
    public static final String BUILD_TYPE_RELEASE = "release";
    public static final String BUILD_TYPE_UAT = "uat";
    public static final String BUILD_TYPE_TEST = "test";
    public static final String FLAVOR_DEV_BANK = "dev-bank";
    public static final String APPLICATION_ID = "com.dalveren.sz";
    public static final String STICKER_APPLICATION_ID = "com.dalveren.sz.mediasdk.sticker";

    /* build info */
    public static final String BUILD_TIME = "2025-05-27 15:09:18.527";
    public static final String GIT_COMMIT = "92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";
    public static final String SDK_NAME = "mediasticker";
    public static final String VERSION_NAME = "1.15.44-bank";
}
