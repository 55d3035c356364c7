/*
 * Build metadata as compile-time constants: commit identifiers, source type, package and
 * application IDs, variant, channel, build time, version name and environment flags. Each is a
 * constant static final String or boolean, so javac copies its value into every class that reads
 * it.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo5 {
  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String COMMIT_ID = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String SOURCE_TYPE = "pods";

  public static final String PAGE_PACKAGE = "com.dalveren.apm.base.api.react.page";

  public static final String APPLICATION_ID = "com.dalveren.bke.lib";

  public static final String BUILD_VARIANT = "release";

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "zalpha";

  public static final String ARTIFACT_NAME = "apm-react-page-api";

  public static final String BUILD_TIME = "2025-06-16 15:33:36.389";

  public static final String VERSION_NAME = "5.0.33-v053";

  public static final boolean IS_RELEASE = true;

  public static final String ENVIRONMENT = "dev";

  public static final String TEST_MODE = "unitTest";
}
