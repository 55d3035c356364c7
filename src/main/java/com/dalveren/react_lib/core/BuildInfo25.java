/*
 * Compile-time constants: release build type, debug off, a library package name and a version
 * name.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo25 {
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String LIBRARY_PACKAGE_NAME = "com.google.android.datatransport.runtime";
  
  public static final String VERSION_NAME = "3.1.9";
}
