package com.dalveren.react_lib.core;

import android.os.Build;

public class XiaomiChecker {

  /**
   * Compares the manufacturer ignoring case, so "Xiaomi" and "XIAOMI" both match. Any other
   * manufacturer string does not.
   */
  public static boolean isXiaomi() {
    return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
  }
}
