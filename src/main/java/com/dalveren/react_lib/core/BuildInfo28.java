/*
 * Build metadata constants: source revision, package identifiers, channel names, flavor, build
 * type, version name and code, SDK name and version, and a debug flag. As static final primitives
 * and strings they are compile-time constants that javac inlines into callers, so dependent code
 * sees a changed value only after it is recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo28 {

    /**
     * Holds the same string as GIT_COMMIT.
     */
    public static final String COMMIT_HASH = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";

    public static final String DEPENDENCY_MANAGER = "pods";

    public static final String LIB_PACKAGE = "com.dalveren.bke.lib";

    public static final String PATCH_CHANNEL = "patch";

    public static final String BUILD_TYPE = "release";

    public static final String RELEASE_CHANNEL = "rl";

    public static final String TEST_CHANNEL = "test";

    /**
     * Fixed at false, so code inside if (DEBUG) blocks is left out when compiled.
     */
    public static final boolean DEBUG = false;

    public static final String LIVECHAT_PACKAGE = "com.dalveren.sz.library.livechat";

    public static final String UAT_CHANNEL = "uat";

    public static final String ALPHA_CHANNEL = "zalpha";

    public static final String INTERNAL_CHANNEL = "internal";

    public static final String SDK_NAME = "livechatsdk";

    public static final String BUILD_TIME = "2025-06-17 12:25:47.051";

    public static final String DEV_CHANNEL = "dev";

    public static final String FLAVOR = "dev";

    public static final String VERSION_NAME = "5.0.0_pre_adapt_android15-SNAPSHOT";

    public static final String GIT_COMMIT = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";

    public static final int VERSION_CODE = 10500;

    public static final String SDK_VERSION = "1.5.0";

}
