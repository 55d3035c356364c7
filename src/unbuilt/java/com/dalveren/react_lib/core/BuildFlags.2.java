package com.dalveren.react_lib.core;

public final class BuildFlags {
  /**
   * Compile-time constants for a release build; javac inlines them at use sites.
   */
  public static final boolean DEBUG = false;
  public static final String NETINFO_PACKAGE = "com.reactnativecommunity.netinfo.rename";
  public static final String BUILD_TYPE = "release";
}
