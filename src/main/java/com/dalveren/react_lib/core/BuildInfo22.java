/*
 * Holds fixed build metadata as compile-time constants: revision strings, flavor and variant
 * names, channel, a feature switch, and the names used for method tracing.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo22 {
    public static final String commitHash = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String flavor = "pods";
    public static final String libraryPackage = "com.dalveren.bke.lib";
    public static final String buildVariant = "release";
    public static final String channel = "zalpha";
    public static final String buildTime = "2025-06-16 15:33:37.997";
    public static final String version = "5.0.33-v053";
    /**
     * As a compile-time constant this is inlined at each use, so branches testing it are settled
     * by the compiler.
     */
    public static final boolean enabled = true;
    public static final String traceMethodAction = "com.dalveren.apm.api.trace.method";
    public static final String testMode = "unitTest";
    public static final String moduleName = "apm-method-trace-api";
    public static final String releaseVariant = "release";
    public static final String devVariant = "dev";
    public static final String sourceRevision = "203dce726af4fb60374e834c48a8f81c6d6ef292";
}
