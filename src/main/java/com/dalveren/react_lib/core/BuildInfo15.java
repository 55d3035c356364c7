/*
 * Holds fixed build metadata as public static final constants that other code reads directly;
 * nothing here is computed at runtime.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo15 {
    public static final String commitHash = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
    public static final String buildSystem = "pods";
    public static final String moduleId = "com.dalveren.bke.lib";
    public static final String projectPrefix = "rl";
    public static final String channel = "zalpha";
    public static final String buildTime = "2025-06-17 12:32:03.743";
    public static final String version = "2.4.4-multirn-SNAPSHOT";
    /**
     * As a compile-time constant this value is inlined into every class that reads it, so changing
     * it means recompiling those readers.
     */
    public static final boolean debuggable = false;
    public static final String pluginPackage = "com.dalveren.plugins.webrtc";
    public static final String buildType = "release";
    public static final String pluginName = "plugins.webrtc";
    public static final String environment = "dev";
    public static final String stage = "dev";
    public static final String branch = "bugfix/SPDBK-115820_adapt_bubble_question";
}
