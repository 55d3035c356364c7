/*
 * Compile-time build constants: enablement flag, build type, flavor and variant names, version and
 * build time, artifact and package identifiers, and the source commit.
 */
package com.dalveren.react_lib.core;

public final class BuildConfigValues {
    /**
     * As static final primitives and strings these are constant expressions that callers inline at
     * compile time, so changing a value takes effect only after those callers are recompiled.
     */
    public static final boolean ENABLED = true;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zalpha";
    public static final String TEST_VARIANT = "unitTest";
    public static final String DEV_VARIANT = "dev";
    public static final String COMMIT_ID = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String VERSION_NAME = "5.0.33-v053";
    public static final String BUILD_TIME = "2025-06-16 15:35:09.332";
    public static final String BUILD_MODE = "release";
    public static final String DEP_SOURCE = "pods";
    public static final String ARTIFACT_ID = "apm-react-page";
    public static final String MODULE_PACKAGE = "com.dalveren.apm.react.page";
    public static final String HOST_PACKAGE = "com.dalveren.bke.lib";
    /**
     * Holds the same string as COMMIT_ID, so either can be read.
     */
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
}
