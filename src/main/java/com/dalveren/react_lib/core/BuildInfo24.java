/*
 * Build metadata held as compile-time constants: release channel names, package names, a module
 * name, the build type and version, a commit id and a debug flag. Java copies static final String
 * and boolean constants into the classes that use them, so changing a value here only reaches code
 * that is recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo24 {
  /**
   * GIT_COMMIT_COPY below holds the same string, so both must be changed together.
   */
  public static final String GIT_COMMIT = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";
  public static final String PODS_FLAVOR = "pods";
  public static final String BKE_LIB_PACKAGE = "com.dalveren.bke.lib";
  public static final String PATCH_CHANNEL = "patch";
  public static final String RELEASE_CHANNEL = "release";
  public static final String RL_CHANNEL = "rl";
  public static final String TEST_CHANNEL = "test";
  /**
   * A constant false lets the compiler drop code guarded by this flag in any class that uses it.
   */
  public static final boolean DEBUG_ENABLED = false;
  public static final String CHATBOT_PACKAGE = "com.dalveren.sz.chatbot";
  public static final String UAT_CHANNEL = "uat";
  public static final String ZALPHA_CHANNEL = "zalpha";
  public static final String INTERNAL_CHANNEL = "internal";
  public static final String LIVECHATBOT_MODULE = "livechatbot";
  public static final String BUILD_TIME = "2025-06-17 12:25:01.528";
  public static final String DEV_CHANNEL = "dev";
  /**
   * This value matches DEV_CHANNEL.
   */
  public static final String BUILD_TYPE = "dev";
  public static final String VERSION_NAME = "5.0.0_pre_adapt_android15-SNAPSHOT";
  public static final String GIT_COMMIT_COPY = "9b48bc66c3114407bf20a628bb553a3b2ba4f5bd";
}
