/*
 * Compile-time constants that identify a library module and record its build: module and package
 * names, source-control branch and commit, environment, flavor, source, release channel, build
 * time, version name and build type. Java inlines static final String and boolean constants into
 * the classes that read them, so a changed value reaches those callers only after they are
 * recompiled.
 */
package com.dalveren.react_lib.core;

/**
 * The build config for the app.
 */
public final class AddonBuildInfo2 {

    public static final String BKE_LIB_PACKAGE = "com.dalveren.bke.lib";
    public static final String RL_MODULE = "rl";

    public static final String MODULE_NAME = "addons.audiomanager";

    public static final String GIT_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";

    public static final String GIT_COMMIT_HASH = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";

    public static final String ENVIRONMENT = "dev";

    public static final String BUILD_FLAVOR = "dev";

    public static final String BUILD_SOURCE = "pods";

    public static final String RELEASE_CHANNEL = "zalpha";

    public static final String BUILD_TIME = "2025-06-17 12:32:02.774";

    public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.addon.audiomanager";

}
