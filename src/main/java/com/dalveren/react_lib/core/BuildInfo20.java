package com.dalveren.react_lib.core;

/**
 * Build-time constants. COMMIT_HASH and BUILD_COMMIT_HASH hold the same value.
 */
public final class BuildInfo20 {

    public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String BUILD_SYSTEM = "pods";
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "zalpha";
    public static final String BUILD_TIME = "2025-06-16 15:34:10.339";
    public static final String VERSION_NAME = "5.0.33-v053";
    public static final boolean IS_ENABLED = true;
    public static final String APM_ACTIVITY_PACKAGE = "com.dalveren.apm.activity";
    public static final String TEST_VARIANT = "unitTest";
    public static final String APM_MODULE_NAME = "apm-activity";
    public static final String RELEASE_TYPE = "release";
    public static final String DEV_TYPE = "dev";
    public static final String BUILD_COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
}
