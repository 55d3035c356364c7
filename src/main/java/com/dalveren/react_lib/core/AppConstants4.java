/*
 * Compile-time constants describing one build: application and add-on identifiers, environment,
 * flavor and source, build time, commit, a debug flag, a version label and a group of channel
 * names. Each is a static final String or boolean set from a literal, so callers compile the value
 * in and must be rebuilt to see a change.
 */
package com.dalveren.react_lib.core;

public final class AppConstants4 {
    public static final String ADDON_APP_ID = "com.dalveren.sz.livechat.addon";
    public static final String ADDON_NAME = "livechataddon";
    public static final String APP_ID = "com.dalveren.bke.lib";
    public static final String BUILD_ENV = "dev";
    public static final String BUILD_FLAVOR = "dev";
    public static final String BUILD_SOURCE = "pods";
    public static final String BUILD_TIME = "2025-06-17 12:24:41.004";
    public static final String COMMIT_HASH = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";
    /**
     * Holds the same value as COMMIT_HASH.
     */
    public static final String COMMIT_ID = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";
    public static final boolean IS_DEBUG = false;
    public static final String PATCH_CHANNEL = "patch";
    public static final String RELEASE_CHANNEL = "release";
    public static final String RL_CHANNEL = "rl";
    public static final String TEST_CHANNEL = "test";
    public static final String UAT_CHANNEL = "uat";
    public static final String VERSION_NAME = "5.0.0_pre_adapt_android15-SNAPSHOT";
    public static final String ZALPHA_CHANNEL = "zalpha";
    public static final String INTERNAL_CHANNEL = "internal";
}
