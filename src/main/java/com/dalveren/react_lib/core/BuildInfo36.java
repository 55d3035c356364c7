/*
 * Fixed build metadata for the module: application and library package names, the current build
 * type and flavor, the names of the known flavors and build types for comparison, a debuggable
 * flag, the version name, the commit and the build time.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo36 {
    /**
     * These are compile-time constants, so Java copies their values into the classes that use
     * them; a changed value reaches a caller only once that caller is recompiled.
     */
    public static final String applicationId = "com.dalveren.sz";
    public static final String buildType = "release";
    public static final String flavor = "dev-bank";
    public static final String envName = "dev";
    public static final String patchFlavor = "patch";
    public static final String devBankFlavor = "dev-bank";
    public static final String releaseBuildType = "release";
    public static final String uatBuildType = "uat";
    public static final String testBuildType = "test";
    public static final String patchBuildType = "patch";
    public static final boolean debuggable = false;
    public static final String moduleName = "mediaplayer";
    public static final String libraryPackageName = "com.dalveren.sz.mediaplayer";
    public static final String commitHash = "92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";
    public static final String versionName = "1.15.44-bank";
    public static final String buildTime = "2025-05-27 15:09:16.047";

}
