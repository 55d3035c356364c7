/*
 * Holds compile-time constants that identify a build: its source, commit identifiers, package and
 * library identifiers, build type, flavor, version code and name, channel labels, build time and
 * module name. Because they are static final primitives and strings, code that reads them gets the
 * values inlined at compile time.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo12 {
  public static final String BUILD_SOURCE = "pods";
  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zalpha";
  /**
   * Holds the same value as COMMIT_HASH.
   */
  public static final String COMMIT_ID = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final boolean FLAG_ENABLED = true;
  public static final String TEST_VARIANT = "unitTest";
  public static final int VERSION_CODE = 2004008;
  public static final String DEV_CHANNEL = "dev";
  public static final String VERSION_NAME = "5.0.33";
  public static final String VERSION_FULL = "5.0.33-v053";
  public static final String RELEASE_CHANNEL = "release";
  public static final String BUILD_TIME = "2025-06-16 15:35:24.103";
  public static final String MODULE_NAME = "apm-ui";
  public static final String LIBRARY_ID = "com.dalveren.apm.ui";
}
