/*
 * Compile-time constants for the router module: its name, a release build type and debugging
 * turned off.
 */
package com.dalveren.react_lib.core;

public final class RouterConfig {
  public static final String MODULE_NAME = "com.dalveren.bke.lib.superrouter.rename.module";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
