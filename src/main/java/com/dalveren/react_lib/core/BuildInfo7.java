/*
 * Holds build metadata as compile-time constants: package identifiers, the artifact name and
 * version label, build type and variant names, a debuggable flag, the source revision, build time
 * and build system. It has no methods, so callers read the fields directly.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo7 {
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
  public static final String PACKAGE_NAME = "com.dalveren.apm.react";

  public static final String ARTIFACT_ID = "apm-react";
  public static final String VERSION_NAME = "5.0.33-v053";

  public static final String BUILD_TYPE = "release";
  public static final String RELEASE_VARIANT = "release";
  public static final String FLAVOR = "zalpha";
  public static final String TEST_VARIANT = "unitTest";
  public static final String DEV_VARIANT = "dev";
  public static final boolean DEBUGGABLE = true;
  public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String BUILD_TIME = "2025-06-16 15:35:08.190";
  public static final String BUILD_SYSTEM = "pods";

}
