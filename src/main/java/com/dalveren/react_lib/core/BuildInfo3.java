/*
 * Holds compile-time constants describing the build: module, flavor, variant, build type, version,
 * packages, environment and source revision. Being static final primitives and strings, they are
 * inlined into calling code at compile time, so a changed value reaches callers only after those
 * callers are recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo3 {

    public static final String BUILD_TYPE = "release";
    public static final String BUILD_TIME = "2025-06-16 15:35:05.950";
    public static final String FLAVOR = "zalpha";
    public static final String MODULE_NAME = "apm-net";
    public static final String VERSION_NAME = "5.0.33-v053";
    public static final String VARIANT = "unitTest";
    public static final String BUILD_TOOL = "pods";
    public static final String ENVIRONMENT = "dev";
    public static final String APM_PACKAGE = "com.dalveren.apm.net";
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
    public static final String RELEASE_TYPE = "release";
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String GIT_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final boolean DEBUG = true;
}
