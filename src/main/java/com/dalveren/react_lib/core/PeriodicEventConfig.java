/*
 * Build constants for build type, debug flag and package name, each inlined by javac into the
 * classes that read it.
 */
package com.dalveren.react_lib.core;

public final class PeriodicEventConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.dalveren.addon.periodicevent";
}
