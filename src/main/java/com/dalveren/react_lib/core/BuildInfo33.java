/*
 * Holds compile-time constants that describe a build: artifact and package names, a version label,
 * channel and build type, two commit hash strings, a build timestamp, an enabled switch, and three
 * build variant names.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo33 {
  public static final String ARTIFACT_ID = "apm-io-api";
  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String API_PACKAGE = "com.dalveren.apm.base.api.io";

  public static final String VERSION_NAME = "5.0.33-v053";

  public static final String CHANNEL = "zalpha";
  public static final String BUILD_TYPE = "release";

  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String SOURCE_COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  
  public static final String PODS_SOURCE = "pods";

  public static final String BUILD_TIME = "2025-06-16 15:33:01.607";

  /**
   * Because this is a compile-time constant, its value is inlined into callers, and they must be
   * recompiled to see a change.
   */
  public static final boolean IS_ENABLED = true;

  public static final String DEV_VARIANT = "dev";
  public static final String RELEASE_VARIANT = "release";
  public static final String TEST_VARIANT = "unitTest";
}
