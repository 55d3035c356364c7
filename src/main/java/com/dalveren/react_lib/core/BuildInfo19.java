/*
 * Holds fixed build constants: a release build type, debug off, version code 2, and empty version
 * name and flavor.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo19 {
  public static final boolean DEBUG = false;
  public static final String JOB_QUEUE_PACKAGE = "com.path.android.jobqueue";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "";
  public static final String FLAVOR = "";
}
