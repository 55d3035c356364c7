/*
 * Holds fixed build metadata as compile-time constants in a final class with no methods. Java
 * inlines such constants into calling code, so callers compiled against old values keep them until
 * rebuilt.
 */
package com.dalveren.react_lib.core;

/**
 * Build info
 */
public final class BuildInfo34 {
    public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String FLAVOR = "zalpha";
    public static final String APM_API_PACKAGE = "com.dalveren.apm.mod.api";
    public static final boolean FLAG_ENABLED = true;
    public static final String BUILD_TIME = "2025-06-16 15:33:01.014";
    public static final String APM_INTERFACE_MODULE = "apm-module-interface";
    /**
     * BUILD_ENV and BUILD_STAGE carry the same value.
     */
    public static final String BUILD_ENV = "dev";
    public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
    public static final String TEST_VARIANT = "unitTest";
    public static final String BUILD_SOURCE = "pods";
    public static final String BUILD_USER = "unspecified";
    public static final String BUILD_STAGE = "dev";
    public static final String BUILD_TYPE = "release";
    /**
     * Holds the same revision string as COMMIT_HASH.
     */
    public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
}
