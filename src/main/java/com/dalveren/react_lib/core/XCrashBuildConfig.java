/*
 * Compile-time constants describing a release build with debugging turned off.
 */
package com.dalveren.react_lib.core;

public final class XCrashBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_NAME = "xcrash.lib";
  public static final String BUILD_TYPE = "release";
}
