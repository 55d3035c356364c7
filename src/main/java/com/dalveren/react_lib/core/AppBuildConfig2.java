/*
 * Holds compile-time constants that describe the build: its type, flavor, source revision, module
 * and package names, an enabled flag and a version name. Because they are static final strings and
 * booleans, callers compile them in, so changing one means recompiling its users.
 */
package com.dalveren.react_lib.core;

public final class AppBuildConfig2 {
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_TIME = "2025-06-16 15:33:26.899";
    public static final String BUILD_TOOL = "pods";
    public static final String FLAVOR = "zalpha";
    /**
     * GIT_COMMIT and GIT_REVISION hold the same value.
     */
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String GIT_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
    public static final String MODULE_NAME = "apm-thread-api";
    public static final String RELEASE_BUILD_TYPE = "release";
    public static final String DEV_BUILD_TYPE = "dev";
    public static final String TEST_SCOPE = "unitTest";
    public static final String THREAD_API_PACKAGE = "com.dalveren.apm.base.api.thread";
    public static final boolean ENABLED = true;
    public static final String VERSION_NAME = "5.0.33-v053";
}
