package com.dalveren.react_lib.core;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String DATASTORE_PACKAGE_NAME = "com.dalveren.core.datastore";
}
