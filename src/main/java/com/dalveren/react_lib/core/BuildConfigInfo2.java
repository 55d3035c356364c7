/*
 * Compile-time constants describing the build: application id, source revision, build time,
 * version name, debug flag, build type and flavor. The names of the known build types and flavors
 * sit alongside, for comparison with those values.
 */
package com.dalveren.react_lib.core;

public final class BuildConfigInfo2 {
    public static final String APPLICATION_ID = "com.dalveren.sz.mediacamera";
    public static final String COMMIT_HASH = "92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";
    public static final String BUILD_TIME = "2025-05-27 15:07:58.762";
    public static final String VERSION_NAME = "1.15.44-bank";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_SZ = "com.dalveren.sz";

    // Field from build type: release
    public static final String BUILD_TYPE = "release";
    /**
     * BUILD_TYPE above holds the same string as BUILD_TYPE_RELEASE.
     */
    public static final String BUILD_TYPE_UAT = "uat";
    public static final String BUILD_TYPE_TEST = "test";
    public static final String BUILD_TYPE_RELEASE = "release";
    public static final String BUILD_TYPE_PATCH = "patch";

    // Field from product flavors: mediacamera
    public static final String FLAVOR_DEV = "dev";
    /**
     * FLAVOR_PATCH shares its string with BUILD_TYPE_PATCH, so a string comparison cannot tell
     * this flavor from that build type.
     */
    public static final String FLAVOR_PATCH = "patch";
    public static final String FLAVOR = "mediacamera";
    /**
     * DEV_BANK_FLAVOR and DEV_BANK_CHANNEL hold the same string.
     */
    public final static String DEV_BANK_FLAVOR = "dev-bank";
    public final static String DEV_BANK_CHANNEL = "dev-bank";
}
