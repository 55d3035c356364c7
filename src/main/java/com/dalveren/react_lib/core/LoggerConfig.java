/*
 * Compile-time logging settings: debug off, the logger library package, and release build type.
 */
package com.dalveren.react_lib.core;

public final class LoggerConfig {
  public static final boolean DEBUG = false;
  public static final String LOGGER_PACKAGE = "com.orhanobut.logger";
  public static final String BUILD_TYPE = "release";
}
