/*
 * Compile-time build metadata: addon package and module, build time, type and system, channel,
 * environment, source revision and branch, flavor, package name, project code, debug flag and
 * version name.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo10 {
  /**
   * As constant expressions these values are copied into callers at compile time, so a change here
   * needs those callers recompiled.
   */
  public static final String ADDON_PACKAGE = "com.dalveren.addon.virtualcallsession";
  public static final String ADDON_MODULE = "addons.virtual-call-session";
  public static final String BUILD_TIME = "2025-06-17 12:32:00.188";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_SYSTEM = "pods";
  public static final String CHANNEL = "dev";
  public static final String ENVIRONMENT = "dev";
  public static final String COMMIT_HASH = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
  public static final String BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";
  public static final String FLAVOR = "zalpha";
  public static final String PACKAGE_NAME = "com.dalveren.bke.lib";
  public static final String PROJECT_CODE = "rl";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";
}
