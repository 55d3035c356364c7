/*
 * Compile-time constants for a release build, with debugging off and a fixed application ID.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig4 {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.example.iv.aurora.regionmodels";
	public static final String BUILD_TYPE = "release";
}
