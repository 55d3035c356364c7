/*
 * Compile-time constants for the web SDK package, build type and debug flag, which are copied into
 * the classes that use them.
 */
package com.dalveren.react_lib.core;

public final class WebSdkConfig {
  public static final String PACKAGE_NAME = "com.dalveren.web.sdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
