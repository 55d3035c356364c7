/*
 * Holds fixed build constants for a release, non-debug build, giving the application id and the
 * build type.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig16 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.livechat.mediarnbridgerename";
  public static final String BUILD_TYPE = "release";
}
