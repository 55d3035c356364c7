/*
 * Holds build metadata for an addon as public compile-time constants: identifiers, source
 * revision, track, debug flag, version, channel, build type, environment and source.
 */
package com.dalveren.react_lib.core;

public final class AddonBuildInfo {
  public static final String moduleCode = "rl";
  public static final String packageName = "com.dalveren.addon.rnfloatingbubble";

  public static final String libraryPackage = "com.dalveren.bke.lib";

  public static final String commitHash = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";

  public static final String branch = "bugfix/SPDBK-115820_adapt_bubble_question";
  public static final String track = "dev";

  public static final String artifactId = "addons.rn-floating-bubble";

  /**
   * These are static final fields with constant initializers, so their values are copied into any
   * class that reads them. Changing one means rebuilding those classes.
   */
  public static final boolean isDebug = false;

  public static final String versionName = "2.4.4-multirn-SNAPSHOT";
  public static final String buildTime = "2025-06-17 12:32:00.453";
  public static final String channel = "zalpha";
  public static final String buildType = "release";

  public static final String environment = "dev";

  public static final String buildSource = "pods";
}
