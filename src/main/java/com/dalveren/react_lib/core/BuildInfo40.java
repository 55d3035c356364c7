/*
 * Compile-time constants for this module's build: package identifiers, build tool, environment,
 * channel, publish and build type, source revision, version, build time, a flag and a variant. All
 * are static final primitives or Strings, so javac inlines their values into any class that reads
 * them.
 */
package com.dalveren.react_lib.core;

/**
 * Holds only constants; nothing in it changes at runtime.
 */
public final class BuildInfo40 {
    public static final String OKHTTP_API_PACKAGE = "com.dalveren.apm.base.api.okhttp";
    public static final String PACKAGE_ID = "com.dalveren.bke.lib";
    public static final String BUILD_TOOL = "pods";
    public static final String ENV_NAME = "dev";
    public static final String CHANNEL = "zalpha";
    public static final String PUBLISH_TYPE = "release";
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String MODULE_NAME = "apm-okhttp-api";
    public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String VERSION_NAME = "5.0.33-v053";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_TIME = "2025-06-16 15:33:37.361";
    public static final boolean FLAG_ENABLED = true;
    public static final String VARIANT = "unitTest";
}
