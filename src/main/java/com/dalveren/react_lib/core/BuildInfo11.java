/*
 * Compile-time build constants for the variant, application and library identifiers, and source
 * revision. Being static final strings and booleans, they are inlined into every class that reads
 * them, so changing one requires those readers to be recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo11 {
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "zalpha";

  public static final String APPLICATION_ID = "com.dalveren.bke.lib";

  public static final String BUILD_TIME = "2025-06-16 15:33:32.467";

  public static final String VERSION_NAME = "5.0.33-v053";

  public static final boolean IS_DEBUG = true;

  public static final String LIBRARY_PACKAGE = "com.dalveren.apm.base.api.urlconnection";

  public static final String VARIANT = "unitTest";

  public static final String LIBRARY_ARTIFACT = "apm-url-connection-api";

  public static final String PUBLISH_BUILD_TYPE = "release";

  public static final String ENVIRONMENT = "dev";

  public static final String BUILD_SYSTEM = "pods";

  /**
   * GIT_COMMIT and GIT_HEAD_COMMIT hold identical text, so code reading either gets the same
   * value.
   */
  public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String GIT_HEAD_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
}
