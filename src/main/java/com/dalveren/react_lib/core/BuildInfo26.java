/*
 * Compile-time constants describing the build that produced this module: channel, build system,
 * type, flavor, variant, package names, source revision and version identifiers. Nothing here is
 * computed at run time.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo26
{
    public static final String ARTIFACT_CHANNEL = "release";
    public static final String BUILD_SYSTEM = "pods";
    public static final String BUILD_TIME = "2025-06-16 15:33:33.623";
    public static final String BUILD_TYPE = "release";
    public static final String DEV_CHANNEL = "dev";
    public static final String FLAVOR = "zalpha";
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    /**
     * Kept independent of BUILD_TYPE; each flag is a separate constant.
     */
    public static final boolean IS_DEBUGGABLE = true;
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
    public static final String MODULE_NAME = "apm-base";
    public static final String PACKAGE_NAME = "com.dalveren.apm.base";
    public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String VARIANT = "unitTest";
    /**
     * Integer version number, separate from the VERSION_NAME string.
     */
    public static final int VERSION_CODE = 2004008;
    public static final String VERSION_FULL = "5.0.33-v053";
    public static final String VERSION_NAME = "5.0.33";
}
