/*
 * Holds constants that describe the build: a debug flag, build type, module, environment and
 * channel names, version, source-control commit and branch, an add-on package and name, and the
 * build time. Every field is a compile-time constant, so javac inlines its value into reading
 * classes, and those classes must be recompiled after a change.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo13 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.example.bke.lib";
    public static final String BUILD_TYPE = "release";
    public static final String MODULE_NAME = "rl";
    public static final String ENVIRONMENT = "dev";
    public static final String CHANNEL = "zalpha";
    public static final String BUILD_TOOL = "pods";
    public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";
    public static final String GIT_COMMIT = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
    public static final String GIT_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";
    public static final String ADDON_PACKAGE = "com.example.addon.webrtc";
    public static final String ADDON_NAME = "addons.webrtc";
    public static final String BUILD_TIME = "2025-06-17 12:32:03.476";

    public static final String ENVIRONMENT_ALIAS = "dev";
}
