package com.dalveren.react_lib.core;

/**
 * Every field is a compile-time constant, so it is inlined into callers. A changed value takes
 * effect in a caller only after that caller is recompiled.
 */
public final class BuildInfo29 {
  public static final String artifactId = "apm-filecache-service";
  public static final String servicePackage = "com.dalveren.apm.filecache.service";
  public static final String libraryPackage = "com.dalveren.bke.lib";
  public static final String devVariant = "dev";
  public static final String releaseVariant = "release";
  public static final boolean enabled = true;

  public static final String buildTime = "2025-06-16 15:33:02.464";
  public static final String buildSystem = "pods";
  public static final String sourceRevision = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  public static final String gitCommit = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String versionName = "5.0.33-v053";
  public static final String buildType = "release";
  public static final String channel = "zalpha";
  public static final String variant = "unitTest";
}
