package com.dalveren.internetcall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.internetcall";
  public static final String BUILD_TYPE = "release";
  public static final String POD_GROUP_ID = "com.dalveren.bke.lib";
  public static final String POD_ARTIFACT_ID = "internetcall";
  public static final String POD_VERSION = "2.3.0.4";
  public static final String POD_BRANCH = "dev/v2.3.0";
  public static final String POD_COMMIT_ID = "eec2d799d870f246f8b95f5b60d9dac336d32a42";
  public static final String POD_EXTRA_INFO = "pods";
  public static final String POD_MODE_DEV = "dev";
  public static final String POD_MODE_ZALPHA = "zalpha";
  public static final String POD_MODE_RL = "rl";
  public static final String POD_MODE = "rl";
  public static final String POD_TIME = "2024-08-26 12:30:10.044";

  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.0.1";
}
