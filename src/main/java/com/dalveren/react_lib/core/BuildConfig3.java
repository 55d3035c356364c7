/*
 * Build constants in the Android BuildConfig layout: a debug flag, the library package, the build
 * type, an empty flavor, and the version code and name.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.makeramen.roundedimageview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.3.0";
}
