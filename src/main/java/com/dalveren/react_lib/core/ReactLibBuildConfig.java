/*
 * Fixed build constants describing a release build with debugging off, plus a package name string.
 */
package com.dalveren.react_lib.core;

public final class ReactLibBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.google.android.exoplayer2.core";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
