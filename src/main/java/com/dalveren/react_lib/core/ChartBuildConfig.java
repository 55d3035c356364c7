/*
 * Compile-time build constants: debug off, a release build type, an empty flavor, and a fixed
 * version code and name.
 */
package com.dalveren.react_lib.core;

public final class ChartBuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.github.mikephil.charting";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 3;
  public static final String versionName = "3.1.0";
}
