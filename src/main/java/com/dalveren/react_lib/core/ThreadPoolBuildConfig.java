/*
 * Constant build settings for a release build with debugging off; as compile-time constants they
 * are inlined into code that reads them.
 */
package com.dalveren.react_lib.core;

public final class ThreadPoolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.threadpool";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.threadpool";
}
