/*
 * Build metadata constants: an enable flag plus package, module, flavor, build-type, channel,
 * variant, time, version and commit identifiers. Each field is a static final primitive or string
 * literal, so the compiler inlines the values into referencing classes, which only see a change
 * once they are recompiled themselves.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo42 {
    public static final boolean ENABLED = true;

    public static final String APM_PACKAGE = "com.dalveren.apm.base.api.oktcp";

    public static final String FLAVOR = "zalpha";

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.dalveren.bke.lib";

    public static final String RELEASE_CHANNEL = "release";

    public static final String DEV_CHANNEL = "dev";

    public static final String MODULE_NAME = "apm-oktcp-api";

    public static final String VARIANT = "unitTest";

    public static final String BUILD_TIME = "2025-06-16 15:33:37.212";

    public static final String VERSION_NAME = "5.0.33-v053";

    public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";

    public static final String HEAD_COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";

    public static final String BUILD_SOURCE = "pods";
}
