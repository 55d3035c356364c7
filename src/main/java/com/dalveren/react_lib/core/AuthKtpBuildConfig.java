/*
 * Compile-time constants for a release build: debugging off, build type "release", plus the
 * application identifier.
 */
package com.dalveren.react_lib.core;

public final class AuthKtpBuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.bke.biz.auth.auth_ktp";
  public static final String BUILD_TYPE = "release";
}
