/*
 * Compile-time constants describing a build: application id and prefix, environment and flavor
 * labels, build time and number, debug flag, commit hash and branch, and module and version
 * strings.
 */
package com.dalveren.react_lib.core;

public final class SdkBuildInfo {

    public static final String APPLICATION_ID = "com.dalveren.sz.sztrackingkit";
    /**
     * PATCH_FLAVOR and PATCH_TYPE hold the same value, as do RELEASE_CHANNEL and RELEASE_ENV, so
     * code comparing against either gets the same result.
     */
    public static final String PATCH_FLAVOR =  "patch";
    public static final String EMPTY_SUFFIX = "";
    public static final String RELEASE_CHANNEL = "release";
    public static final String APP_ID_PREFIX = "com.dalveren.sz";
    public static final String DEV_ENV = "dev";
    public static final String UAT_ENV = "uat";
    public static final String RELEASE_ENV = "release";
    public static final String PATCH_TYPE = "patch";
    public static final String TEST_ENV = "test";
    public static final String BUILD_TIME = "2020-12-30 16:54:03.979";
    public static final int BUILD_NUMBER = 1;
    /**
     * As static final primitives and Strings these are inlined into every class that reads them,
     * so changing a value requires recompiling those classes too.
     */
    public static final boolean IS_DEBUG = false;
    public static final String GIT_COMMIT_HASH = "881810fc0f8c9619bbfb88ba59d2866b1dd72873";
    public static final String GIT_BRANCH = "master";

    public static final String VERSION = "1.0";
    public static final String MODULE_NAME = "sztrackingkit";
    public static final String SDK_VERSION = "1.6.21";
    public static final String REPO_BRANCH = "master";


}
