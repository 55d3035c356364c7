package com.dalveren.iv.icautocapture;

public final class BuildConfig
{
  public static final String BRANCH_NAME = "dev-v6_6.0.2";
  public static final String BUILD_DATE = "20241120_1808";
  public static final String BUILD_TYPE = "release";
  public static final String COMMIT_ID = "1d205143ad61a11b466ae4da917d4ccc653ac13e";
  public static final boolean DEBUG = false;
  public static final String GIT_USER_NAME = "dev.user";
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.iv.icautocapture";
}
