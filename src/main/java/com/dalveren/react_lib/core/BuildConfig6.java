/*
 * Build-time constants for a release build with debugging off and a fixed application id.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig6 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dylanvann.fastimage.origin";
  public static final String BUILD_TYPE = "release";
}
