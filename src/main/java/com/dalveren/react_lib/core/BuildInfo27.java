/*
 * Compile-time constants that describe the build: when it was made, its version label, package,
 * flavor and build-type names, source commit, crash-reporting package and artifact, and a debug
 * switch.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo27 {
    public static final String BUILD_TIME = "2025-06-16 15:34:58.276";
    public static final String VERSION_NAME = "5.0.33-v053";

    public static final String PACKAGE_NAME = "com.dalveren.bke.lib";

    public static final String FLAVOR_ZALPHA = "zalpha";
    public static final String FLAVOR_PODS = "pods";

    public static final boolean DEBUG_ENABLED = true;

    public static final String BUILD_TYPE_RELEASE = "release";

    public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    /**
     * Holds the same text as COMMIT_HASH.
     */
    public static final String COMMIT_HASH_COPY = "203dce726af4fb60374e834c48a8f81c6d6ef292";

    // Crash Config
    public static final String CRASH_PACKAGE = "com.dalveren.apm.crash";
    public static final String CRASH_ARTIFACT = "apm-crash";

    public static final String FLAVOR_UNIT_TEST = "unitTest";
    public static final String BUILD_TYPE_DEV = "dev";
    /**
     * Holds the same text as BUILD_TYPE_RELEASE, so an equality check against that constant
     * succeeds.
     */
    public static final String BUILD_TYPE = "release";
}
