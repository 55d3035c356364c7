/*
 * Holds fixed build metadata as public compile-time constants: release channel, package names,
 * version name, build variant and type, and the source revision and build time strings.
 */
package com.dalveren.react_lib.core;

/**
 * Constants generated at build time.
 */
public final class ApmBuildInfo {

    public static final String channel = "zalpha";

    public static final boolean ENABLED = true;

    public static final String libraryPackage = "com.dalveren.bke.lib";

    public static final String apmPackage = "com.dalveren.apm.apm_looper";

    /**
     * Git commit hash used to build this version.
     */
    public static final String gitCommitHash = "203dce726af4fb60374e834c48a8f81c6d6ef292";

    public static final String versionName = "5.0.33-v053";

    /**
     * Time when the artifact was produced.
     */
    public static final String buildTime = "2025-06-16 15:33:02.457";

    public static final String buildVariant = "pods";

    public static final String buildType = "release";
    public static final String apmLibraryName = "apm-looper";
    /**
     * Aliases buildType, so it always reads the same value and follows any change to it.
     */
    public static final String releaseBuildType = buildType;
    public static final String devBuildType     = "dev";
    public static final String testFlavor   = "unitTest";
    /**
     * Same value as gitCommitHash; both are compile-time constants, so callers inline them and
     * need recompiling after a change.
     */
    public static final String gitCommitHashAlt = gitCommitHash;
}
