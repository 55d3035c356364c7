/*
 * Fixed release-build constants: debugging off, plus application id, build type, version code and
 * version name.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig5 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.livechat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10002;
  public static final String VERSION_NAME = "1.0.1";
}
