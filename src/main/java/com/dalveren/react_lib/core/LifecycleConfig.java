/*
 * Shared constants: a -1 sentinel, an empty-string tag, build flags and package names.
 */
package com.dalveren.react_lib.core;

public final class LifecycleConfig {
  public static final int NONE = -1;
  public static final String EMPTY = "";
  /**
   * Deprecated, but equal to PACKAGE_NAME.
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.trello.rxlifecycle4.android";
  
  public static final String NO_TAG = EMPTY;
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.trello.rxlifecycle4.android";
}
