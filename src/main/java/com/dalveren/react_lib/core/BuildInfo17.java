/*
 * Holds build metadata as compile-time constants: debug flag, environment, build type and variant,
 * flavor, source revision hashes, version name, hook package and module, package name and build
 * time.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo17 {

  /**
   * These are static final primitives and strings, so Java inlines them into the code that reads
   * them. Changing a value takes effect in a caller only after that caller is recompiled.
   */
  public static final boolean DEBUGGABLE = true;
  public static final String ENVIRONMENT = "dev";

  public static final String BUILD_TYPE = "pods";
  public static final String TEST_TYPE = "unitTest";

  public static final String BUILD_VARIANT = "release";
  public static final String BUILD_VARIANT_ALT = "release";
  public static final String FLAVOR = "zalpha";

  /**
   * `GIT_HASH` and `GIT_HASH_FULL` currently hold the same value.
   */
  public static final String GIT_HASH = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String GIT_HASH_FULL = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String VERSION_NAME = "5.0.33-v053";

  public static final String HOOK_PACKAGE = "com.dalveren.apm.base.hook";
  public static final String HOOK_MODULE = "apm-hook";

  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String BUILD_TIME = "2025-06-16 15:33:02.295";
}
