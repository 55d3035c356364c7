package com.dalveren.react_lib.core;

/**
 * Build metadata held as compile-time constants. Java copies static final String and boolean
 * constants into the classes that read them, so a changed value here reaches only code recompiled
 * against this class. Some pairs hold the same value: devBankTag and devBankEnv, releaseChannel
 * and releaseTag, patchChannel and patchTag.
 */
public final class BuildInfo16 {
    /**
     * The git commit hash of this build.
     */
    public static final String commitHash="92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";

    /**
     * The date and time of this build.
     */
    public static final String buildTimestamp="2025-05-27 15:07:59.094";

    /**
     * The version name of the library artifact.
     */
    public static final String libraryVersion="1.15.44-bank";

    /**
     * The package name of the library.
     */
    public static final String libraryPackage="com.dalveren.sz.videoutils";

    /**
     * The applicationId of the library.
     */
    public static final String applicationId="com.dalveren.sz";

    /**
     * The module name
     */
    public static final String moduleName="videoutils";

    /**
     * True if it has built with debug mode
     */
    public static final boolean debugFlag=false;

    /**
     * The tag of dev mode.
     */
    public static final String devChannel="dev";

    /**
     * The tag of dev-bank mode.
     */
    public static final String devBankTag="dev-bank";

    /**
     * The tag of dev-bank mode.
     */
    public static final String devBankEnv="dev-bank";

    /**
     * The tag of test mode.
     */
    public static final String testChannel="test";

    /**
     * The tag of uat mode.
     */
    public static final String uatChannel="uat";

    /**
     * The tag of release mode.
     */
    public static final String releaseChannel="release";

    /**
     * The tag of patch mode.
     */
    public static final String patchChannel="patch";
    /**
     * The tag of release mode.
     */
    public static final String releaseTag="release";
    /**
     * The tag of patch mode.
     */
    public static final String patchTag="patch";
}
