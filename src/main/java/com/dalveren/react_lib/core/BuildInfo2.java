/*
 * Compile-time constants for the build: channel, type, flavors, package and library names,
 * timestamp, commit identifier and version label. Being static final strings and a boolean, they
 * are inlined into the code that reads them, so changing a value only takes effect once that code
 * is recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo2 {

  public static final String BUILD_CHANNEL = "zalpha";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TIME = "2025-06-16 15:33:36.480";
  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String TEST_FLAVOR = "unitTest";
  public static final boolean DEBUG = true;
  public static final String DEV_FLAVOR = "dev";
  public static final String BUILD_FLAVOR = "pods";
  public static final String APM_PACKAGE = "com.dalveren.apm.base.api.react";
  public static final String BUILD_TYPE_ALT = "release";
  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String LIBRARY_NAME = "apm-react-api";
  public static final String COMMIT_HASH_ALT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String VERSION_NAME = "5.0.33-v053";
}
