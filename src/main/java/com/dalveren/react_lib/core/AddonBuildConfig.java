/*
 * Compile-time constants for a release build, with debugging off and a permissions package name.
 */
package com.dalveren.react_lib.core;

/**
 * 应用构建配置
 */
public final class AddonBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PERMISSIONS_PACKAGE = "com.dalveren.addon.permissions";
  public static final String BUILD_TYPE = "release";
}
