package com.dalveren.react_lib.core;

/**
 * Compile-time constants are inlined into the code that uses them, so callers keep old values
 * until they are recompiled.
 */
public final class BuildInfo31 {
    
    /** Module version name */
	public static final String libraryVersion = "5.0.33-v053";
	
    /** Git commit hash */
	public static final String commitHash = "203dce726af4fb60374e834c48a8f81c6d6ef292";
	
    /** Module name identifier */
	public static final String moduleName = "apm-fps-api";
	
    /** Build environment type */
	public static final String environment = "dev";
	
    /** Timestamp when the build was generated */
	public static final String buildTime = "2025-06-16 15:34:08.087";
	
    /** Git commit hash */
	public static final String commitHashFull = "203dce726af4fb60374e834c48a8f81c6d6ef292";
	
    /** Base package name for the library */
	public static final String libraryPackage = "com.dalveren.bke.lib";
	
	public static final String releaseType = "release";
	
	public static final String buildTarget = "pods";
	
    /** Build type configuration */
	public static final String buildType = "release";
	
	public static final String channel = "zalpha";
	
    /** Full package name for APM module */
	public static final String apmPackageName = "com.dalveren.apm.base.api.fps";

    /**
     * This literal is independent of the buildType string, so changing one does not update the
     * other.
     */
    public static final boolean isReleaseBuild = true;

    public static final String testGroup = "unitTest";
}
