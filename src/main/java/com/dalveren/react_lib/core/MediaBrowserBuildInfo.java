/*
 * Constant build settings for a media browser library: release build type, package name and
 * debugging off.
 */
package com.dalveren.react_lib.core;

public final class MediaBrowserBuildInfo {
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "com.dalveren.livechat.mediabrowser";
  public static final boolean DEBUG = false;
}
