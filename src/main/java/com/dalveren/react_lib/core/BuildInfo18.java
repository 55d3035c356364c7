/*
 * Holds build metadata as compile-time constants: project, branches, flavors, environment,
 * application id, variant, commit, build time and version. Each is a static final primitive or
 * String set from a literal, so javac inlines the value into every referencing class, and changing
 * one means recompiling those classes.
 */
package com.dalveren.react_lib.core;

/**
 * Build information generated at compile time.
 */
public final class BuildInfo18 {

  public static final String CONFIG_VERSION = "1.0";
  public static final String PROJECT_NAME = "szconfigurationcenter";
  public static final String SDK_BRANCH = "developer/v2.71_sdk_split";
  public static final String PACKAGE_PREFIX = "com.dalveren.sz";
  public static final String BUILD_FLAVOR = "patch";
  public static final String ENVIRONMENT = "dev";
  public static final String RELEASE_CHANNEL = "patch";
  /**
   * A constant false, so if statements guarded by it can be dropped by the compiler.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.szconfigurationcenter";
  public static final String BUILD_VARIANT = "release";
  public static final String TEST_FLAVOR = "test";
  public static final String RELEASE_FLAVOR = "release";
  public static final String EMPTY_SUFFIX = "";
  public static final String UAT_ENV = "uat";
  public static final String GIT_COMMIT = "a7dd660fed89a68ad680e34039928727a624ba96";
  public static final String GIT_BRANCH = "developer/v2.71_sdk_split";
  public static final String BUILD_TIME = "2021-04-26 11:25:45.079";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.3.1";
}
