/*
 * Holds compile-time build constants: package names, flavor, build type names, test and artifact
 * names, build system, and identifiers of this build.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo21 {
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";

  public static final String FLAVOR = "zalpha";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_TYPE_DEV = "dev";

  public static final String BUILD_TYPE_RELEASE = "release";

  public static final String TEST_NAME = "unitTest";

  /**
   * As a static final primitive, ENABLED is inlined at compile time into the code that reads it.
   */
  public static final boolean ENABLED = true;

  public static final String VERSION_NAME = "5.0.33-v053";

  public static final String GIT_COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String GIT_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String BUILD_TIME = "2025-06-16 15:33:01.583";

  public static final String ARTIFACT_NAME = "apm-file-api";

  public static final String BUILD_SYSTEM = "pods";

  public static final String APM_FILE_API_PACKAGE = "com.dalveren.apm.api.file";
}
