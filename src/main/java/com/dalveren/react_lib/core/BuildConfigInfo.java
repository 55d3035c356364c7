/*
 * Holds build metadata as compile-time constants: environment and channel labels, package
 * prefixes, version strings and build identifiers. Every field is static final with a literal
 * value, so javac inlines each value into the classes that read it, and a change only takes effect
 * once those classes are recompiled.
 */
package com.dalveren.react_lib.core;

/**
 * Build configuration constants.
 */
public final class BuildConfigInfo {

    public static final String SDK_VERSION = "1.0";

    public static final String EMPTY_SUFFIX = "";

    public static final String RELEASE_ENV = "release";

    public static final String TEST_ENV = "test";

    public static final String UAT_ENV = "uat";

    public static final String DEV_ENV = "dev";

    public static final String RELEASE_CHANNEL = "release";

    /**
     * Because this is a constant false, javac removes any if (IS_DEBUG) block at compile time
     * rather than skipping it at runtime.
     */
    public static final boolean IS_DEBUG = false;

    public static final String APP_PACKAGE_PREFIX = "com.dalveren.sz";

    public static final String LIVE_TRACK_PACKAGE = "com.dalveren.livetechtrackreport";

    public static final String TRACK_REPORT_NAME = "ssztrackreport";

    public static final String LIBRARY_VERSION = "0.4.1";

    public static final String SDK_BUILD_BRANCH = "devuser/v2.71_sdk_split";

    public static final String GIT_COMMIT = "a7dd660fed89a68ad680e34039928727a624ba96";

    public static final String BUILD_FLAVOR = "patch";

    public static final String PATCH_LEVEL = "patch";

    public static final int BUILD_NUMBER = 1;

    public static final String BUILD_TIMESTAMP = "2021-04-26 11:25:39.953";

    public static final String SOURCE_BRANCH = "devuser/v2.71_sdk_split";
}
