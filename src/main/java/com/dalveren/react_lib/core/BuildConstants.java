/*
 * Compile-time build metadata: source revision, build time and version name, a debug flag, and
 * string names for release channels, flavor, build system and related package and module names.
 */
package com.dalveren.react_lib.core;

public final class BuildConstants {

    /**
     * GIT_COMMIT and GIT_COMMIT_SHA hold the same value, and like every constant here they are
     * inlined into callers at compile time, so callers must be recompiled to see a change.
     */
    public  static final  String GIT_COMMIT = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";

    public  static final  String BUILD_SYSTEM = "pods";
    public  static final  String BANK_LIB_PACKAGE = "com.example.bank.lib";
    public  static final  String PATCH_CHANNEL = "patch";
    public  static final  String RELEASE_CHANNEL = "release";
    public  static final  String RL_CHANNEL = "rl";
    public  static final  String TEST_CHANNEL = "test";
    /**
     * As a static final false, this flag is folded in by javac, so branches guarded by it are
     * dropped from callers compiled against it.
     */
    public  static final  boolean IS_DEBUG = false;
    public  static final  String MEDIABRIDGE_PACKAGE = "com.example.sz.library.mediabridge";
    public  static final  String UAT_CHANNEL = "uat";
    public  static final  String ZALPHA_CHANNEL = "zalpha";
    public  static final  String INTERNAL_CHANNEL = "internal";
    public  static final  String MEDIABRIDGE_MODULE = "livechatmediabridge";
    public  static final  String BUILD_TIME = "2025-06-17 12:25:34.007";
    public  static final  String DEV_CHANNEL = "dev";
    public  static final  String DEV_FLAVOR = "dev";
    public  static final  String VERSION_NAME = "5.0.0_pre_adapt_android15-SNAPSHOT";
    public  static final  String GIT_COMMIT_SHA = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";
}
