/*
 * Fixed build constants: release build type, debugging off, and a package name string.
 */
package com.dalveren.react_lib.core;

public final class ReactBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String RENAME_PACKAGE = "com.dalveren.bke.lib.react.rename";
  public static final String BUILD_TYPE = "release";
}
