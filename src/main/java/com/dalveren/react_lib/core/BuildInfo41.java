/*
 * Compile-time constants describing how this library module was built: app id, build source,
 * variant, environment, flavor, module name, version and source-control identifiers, plus a debug
 * flag set to false. Every field is a static final constant, so Java inlines the values into the
 * code that reads them.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo41 {
  public static final String APP_ID = "com.dalveren.bke.lib";
  public static final String BUILD_SOURCE = "pods";
  public static final String BUILD_TIME = "2025-06-17 12:32:03.964";
  public static final String BUILD_VARIANT = "release";
  public static final String COMMIT_HASH = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
  public static final boolean DEBUG = false;
  public static final String ENV_NAME = "dev";
  public static final String ENV_TARGET = "dev";
  public static final String FLAVOR = "zalpha";
  public static final String GIT_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";
  public static final String MODULE_NAME = "rl";
  public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";
  public static final String VIRTUAL_CALL_BRANCH = "com.dalveren.bke.lib.virtualcall.rename";
  public static final String VIRTUAL_CALL_TAG = "bke_virtualcall_rename";
}
