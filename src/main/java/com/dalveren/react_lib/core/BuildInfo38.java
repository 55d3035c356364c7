/*
 * Fixed build constants: version name, environment and flavor, build type, source-control branch
 * and commit, build time, package names, a project key, dependency mode, a debug flag and names
 * for a virtual call component.
 */
package com.dalveren.react_lib.core;

/** Build configuration. */
public final class BuildInfo38 {
  public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";

  /**
   * ENVIRONMENT and ENVIRONMENT_NAME hold the same value here.
   */
  public static final String ENVIRONMENT = "dev";
  public static final String ENVIRONMENT_NAME = "dev";
  public static final String FLAVOR = "zalpha";
  public static final String BUILD_TYPE = "release";
  public static final String GIT_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";
  public static final String GIT_COMMIT = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
  public static final String BUILD_TIMESTAMP = "2025-06-17 12:24:26.524";

  // Package information
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";

  public static final String PROJECT_KEY = "rl";
  public static final String DEPENDENCY_MODE = "pods";
  public static final boolean DEBUG = false;

  // Virtual Call information
  public static final String VIRTUAL_CALL_ORIGIN_NAME = "bke_virtualcall_origin";
  public static final String VIRTUAL_CALL_ORIGIN_PACKAGE = "com.dalveren.bke.lib.virtualcall.origin";
}
