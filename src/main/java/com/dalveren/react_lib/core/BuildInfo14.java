package com.dalveren.react_lib.core;

/**
 * Build metadata constants: commit id, build time, version and variant names.
 */
public final class BuildInfo14 {
  /**
   * The full git commit ID of the build.
   */
  public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
  
  /**
   * These are compile-time constants, so classes that read them inline the values and must be
   * recompiled when any value changes.
   */
  public static final String BUILD_TOOL = "pods";
  
  public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
  
  /**
   * The build type.
   */
  public static final String BUILD_TYPE = "release";
  
  /**
   * The build flavor.
   */
  public static final String FLAVOR = "zalpha";
  
  /**
   * The timestamp when the build was created.
   */
  public static final String BUILD_TIME = "2025-06-16 15:33:34.728";
  
  /**
   * The version name of the library.
   */
  public static final String VERSION_NAME = "5.0.33-v053";
  
  /**
   * Being a constant boolean, branches on this flag are fixed when the reading classes are
   * compiled.
   */
  public static final boolean IS_ENABLED = true;
  
  /**
   * Package name string, kept alongside the artifact ID below.
   */
  public static final String API_PACKAGE = "com.dalveren.apm.base.api.vm";
  
  /**
   * Name of the unit test variant.
   */
  public static final String VARIANT_UNIT_TEST = "unitTest";
  
  /**
   * Artifact ID.
   */
  public static final String ARTIFACT_ID = "apm-vm-api";
  
  /**
   * Name of the release variant.
   */
  public static final String RELEASE_TYPE = "release";
  
  /**
   * Name of the dev variant.
   */
  public static final String DEV_TYPE = "dev";
  
  /**
   * The git commit ID of the build.
   */
  public static final String GIT_COMMIT_ID = GIT_COMMIT;
}
