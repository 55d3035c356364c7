package com.dalveren.react_lib.core;

/**
 * Every field is a compile-time constant, so other classes inline these values and must be
 * recompiled when any of them changes.
 */
public final class AppBuildConfig4 {
  public static final boolean debuggable = true;
  public static final String activityApiPackage = "com.dalveren.apm.base.api.activity";
  public static final String commitHash =
      "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String buildType = "release";
  public static final String packageName = "com.dalveren.bke.lib";
  public static final String environment = "dev";
  public static final String variantName = "unitTest";
  public static final String buildTime = "2025-06-16 15:33:01.611";
  public static final String buildSystem = "pods";
  public static final String buildCommitHash =
      "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String versionName = "5.0.33-v053";
  public static final String moduleName = "apm-activity-api";
  public static final String channel = "zalpha";
  public static final String releaseChannel = "release";
}
