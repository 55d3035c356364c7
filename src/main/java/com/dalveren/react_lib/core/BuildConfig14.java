/*
 * Collects fixed build metadata as compile-time constants: artifact and package identifiers, build
 * type and variant, flavor, source revision and version name.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig14 {
  public static final String ARTIFACT_ID = "apm-log-api";
  public static final String BUILD_SYSTEM = "pods";
  public static final String BUILD_TIMESTAMP = "2025-06-16 15:34:07.385";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_VARIANT = "release";
  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String ENV_DEV = "dev";
  public static final String FLAVOR = "zalpha";
  /**
   * Like the strings, this is a compile-time constant, so callers compiled against it keep the
   * value they saw until they are recompiled.
   */
  public static final boolean FLAG_ENABLED = true;
  public static final String LOG_API_PACKAGE = "com.dalveren.apm.base.api.log";
  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String TEST_VARIANT = "unitTest";
  public static final String VERSION_NAME = "5.0.33-v053";
}
