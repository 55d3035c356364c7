package com.dalveren.react_lib.core;

/** Build information of this module. */
public final class BuildInfo44 {
  /** Publish type of this binary. */
  public static final String PUBLISH_TYPE = "release";

  /** Module name. */
  public static final String MODULE_NAME = "apm-core";

  /** Package of this module. */
  public static final String MODULE_PACKAGE = "com.dalveren.apm.core";

  /** Package of this library. */
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";

  /** Version name of this build. */
  public static final String VERSION_NAME = "5.0.33-v053";

  /** Commit hash of this build. */
  public static final String COMMIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  /** Source revision of this build. */
  public static final String SOURCE_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  /** Build Type of this build. */
  public static final String BUILD_TYPE = "release";

  /** Whether this build enables multi-environment. */
  public static final boolean ENABLED = true;

  /** Current environment. */
  public static final String ENVIRONMENT = "dev";

  /** Build flavor. */
  public static final String FLAVOR = "zalpha";

  /** Test variant for this build. */
  public static final String TEST_VARIANT = "unitTest";

  /** Build time of this build. */
  public static final String BUILD_TIME = "2025-06-16 15:34:09.408";

  /** Build tool used for this build. */
  public static final String BUILD_TOOL = "pods";


}
