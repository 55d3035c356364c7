/*
 * Compile-time constants for a release, non-debug build and a rename package name.
 */
package com.dalveren.react_lib.core;

public final class ViewManagerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String RENAME_PACKAGE = "com.dalveren.bke.lib.apm.rename.viewmanager";
}
