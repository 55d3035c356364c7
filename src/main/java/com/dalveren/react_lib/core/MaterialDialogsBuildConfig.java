/*
 * Fixed build constants: debug off, release build type, and the library package name.
 */
package com.dalveren.react_lib.core;

public final class MaterialDialogsBuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.dalveren.materialdialogs";
  public static final String BUILD_TYPE = "release";
}
