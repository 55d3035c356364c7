/*
 * Reports whether the running Android version is below API 29 (Q), 24 (N) or 23 (M), each a strict
 * comparison against Build.VERSION.SDK_INT.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

public class SdkVersion {

  public static boolean isBelowApi29() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
  }

  public static boolean isBelowApi24() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
  }

  public static boolean isBelowApi23() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
  }
}
