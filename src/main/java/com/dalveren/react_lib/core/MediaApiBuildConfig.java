/*
 * Compile-time constants naming the media API package and its release, non-debug build settings.
 */
package com.dalveren.react_lib.core;

public final class MediaApiBuildConfig {
  public static final String mediaApiPackage = "com.dalveren.livechat.mediaapi";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
