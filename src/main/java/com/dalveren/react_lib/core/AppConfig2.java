/*
 * Build-time constants: a debug flag, a build type and a package name string.
 */
package com.dalveren.react_lib.core;

public final class AppConfig2 {

	public static final boolean DEBUG = false;

	public static final String BUILD_TYPE = "release";

	public static final String NETINFO_PACKAGE = "com.reactnativecommunity.netinfo";
}
