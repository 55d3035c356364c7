/*
 * Pairs debug and release values for four keys and offers one getter per key that picks between
 * them by asking the AppProxy singleton whether debug mode is on.
 */
package com.dalveren.react_lib.core;

public class ApiKeys {

  public static final String KEY_A_DEBUG = "YOUR_KEY_A_DEBUG";
  public static final String KEY_B_DEBUG = "YOUR_KEY_B_DEBUG";
  public static final String KEY_C_DEBUG = "YOUR_KEY_C_DEBUG";
  public static final String KEY_D_DEBUG = "YOUR_KEY_D_DEBUG";

  public static final String KEY_A_RELEASE = "YOUR_KEY_A_RELEASE";
  public static final String KEY_B_RELEASE = "YOUR_KEY_B_RELEASE";
  public static final String KEY_C_RELEASE = "YOUR_KEY_C_RELEASE";
  public static final String KEY_D_RELEASE = "YOUR_KEY_D_RELEASE";

  /**
   * The mode is checked on every call rather than cached, so each lookup follows AppProxy's
   * current debug flag.
   */
  public static final String getKeyD() {
    return AppProxy.getInstance().isDebugMode() ? KEY_D_DEBUG : KEY_D_RELEASE;
  }

  public static final String getKeyA() {
    return AppProxy.getInstance().isDebugMode() ? KEY_A_DEBUG : KEY_A_RELEASE;
  }

  public static final String getKeyB() {
    return AppProxy.getInstance().isDebugMode() ? KEY_B_DEBUG : KEY_B_RELEASE;
  }

  public static final String getKeyC() {
    return AppProxy.getInstance().isDebugMode() ? KEY_C_DEBUG : KEY_C_RELEASE;
  }
}
