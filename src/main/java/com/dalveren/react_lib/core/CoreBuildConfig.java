/*
 * Compile-time constants describing a release build with debugging turned off.
 */
package com.dalveren.react_lib.core;

public final class CoreBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.core.context";
  public static final String BUILD_TYPE = "release";
}
