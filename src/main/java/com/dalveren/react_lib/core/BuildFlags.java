/*
 * Build-time constants: two package name strings, the build type and a debug switch fixed to
 * false.
 */
package com.dalveren.react_lib.core;

public final class BuildFlags {
    public static final String PERF_RENAME_PACKAGE = "io.invertase.firebase.perf.rename";
    public static final String NETINFO_PACKAGE = "com.reactnativecommunity.netinfo.rename";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
