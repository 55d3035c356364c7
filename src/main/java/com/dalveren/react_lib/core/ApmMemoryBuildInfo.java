/*
 * Compile-time constants that identify one module's build: its id and name, version, build type,
 * variant, flavor, environment, revision and build time. As static final String and boolean
 * constants, their values are copied into any class that reads them at compile time, so those
 * readers must be recompiled when a value here changes.
 */
package com.dalveren.react_lib.core;

public final class ApmMemoryBuildInfo {
  public static final String MODULE_ID = "com.dalveren.apm.memory";
  public static final String MODULE_NAME = "apm-memory";
  public static final String VERSION_NAME = "5.0.33-v053";
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
  public static final boolean FLAG_ENABLED = true;
  public static final String BUILD_TYPE = "release";
  public static final String TEST_TAG = "unitTest";
  public static final String BUILD_SYSTEM = "pods";
  public static final String BUILD_TIME = "2025-06-16 15:34:57.234";
  public static final String REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String REVISION_SHA = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String BUILD_VARIANT = "release";
  public static final String FLAVOR = "zalpha";
  public static final String ENVIRONMENT = "dev";
}
