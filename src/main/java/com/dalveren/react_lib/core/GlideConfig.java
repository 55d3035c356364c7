/*
 * Compile-time constants for this module: its name, a release build type and debugging turned off.
 */
package com.dalveren.react_lib.core;

public final class GlideConfig {
  public static final boolean DEBUG = false;
  public static final String MODULE_NAME = "com.dalveren.livechat.imageglide";
  public static final String BUILD_TYPE = "release";
}
