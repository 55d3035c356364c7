package com.dalveren.internetcall.youme;

public final class BuildConfig {

    public static final String POD_MODE_DEV = "dev";
    public static final String POD_MODE_RL = "rl";
    public static final String POD_MODE_ZALPHA = "zalpha";
    public static final String BUILD_TYPE = "release";
    public static final String POD_MODE = "dev";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.internetcall.youme";

    public static final String POD_GROUP_ID = "com.dalveren.bke.lib";
    public static final String POD_ARTIFACT_ID = "internetcall-youme";

    public static final String POD_VERSION = "2.4.4-multirn-SNAPSHOT";
    public static final String VERSION_NAME = "1.0.1";
    public static final String POD_EXTRA_INFO = "pods";

    public static final String POD_COMMIT_ID = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
    public static final String POD_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";
    public static final String POD_TIME = "2025-06-17 12:32:03.359";
}
