/*
 * Holds build metadata for a storage API artifact as compile-time constants. These are copied into
 * the classes that read them, so an edit needs those classes rebuilt.
 */
package com.dalveren.react_lib.core;

public final class StorageBuildInfo {
  public static final String packageName = "com.dalveren.apm.base.api.storage";

  public static final String libraryPackage = "com.dalveren.bke.lib";

  public static final String commitHash = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  /**
   * Holds the same revision as commitHash.
   */
  public static final String sourceRevision = "203dce726af4fb60374e834c48a8f81c6d6ef292";

  public static final String buildVariant = "release";
  public static final String testVariant = "unitTest";

  public static final String artifactId = "apm-storage-api";

  /**
   * isDebug is set independently of buildType and buildVariant, which both read release here.
   */
  public static final boolean isDebug = true;

  public static final String versionName = "5.0.33-v053";
  public static final String buildTime = "2025-06-16 15:33:34.890";
  public static final String channel = "zalpha";
  public static final String buildType = "release";

  public static final String environment = "dev";

  public static final String buildSource = "pods";
}
