/*
 * Compile-time build metadata for a library module: variant, channel, build type, package names
 * and source revision. As static final literals they are copied into any class that reads them at
 * compile time, so readers must be recompiled to see a change.
 */
package com.dalveren.react_lib.core;

public final class ApmOkhttpBuildInfo {
  public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String VARIANT = "pods";

  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "zalpha";

  public static final String BUILD_TIME = "2025-06-16 15:35:05.996";

  public static final String VERSION_NAME = "5.0.33-v053";

  public static final boolean FLAG = true;

  public static final String APM_PACKAGE = "com.dalveren.apm.okhttp3";

  public static final String TEST_VARIANT = "unitTest";

  public static final String MODULE_NAME = "apm-okhttp";

  public static final String RELEASE_BUILD_TYPE = "release";

  public static final String DEV_BUILD_TYPE = "dev";

  /**
   * Holds the same value as GIT_COMMIT.
   */
  public static final String GIT_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";

}
