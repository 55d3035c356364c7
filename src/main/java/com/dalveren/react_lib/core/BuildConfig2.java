/*
 * Compile-time constants naming the application id and marking this as a non-debug release build.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dalveren.livechat.videolib";
  public static final String BUILD_TYPE = "release";
}
