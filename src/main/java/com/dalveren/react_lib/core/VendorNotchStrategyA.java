package com.dalveren.react_lib.core;

import android.view.Window;

/** EMUI before Android P: the notch from the ROM's HwNotchSizeUtil. */
public class VendorNotchStrategyA extends BaseWindowStyler {
  private static final String UTIL = "com.huawei.android.util.HwNotchSizeUtil";

  @Override
  public boolean hasNotch(Window window) {
    try {
      Class<?> util = window.getContext().getClassLoader().loadClass(UTIL);
      return (boolean) util.getMethod("hasNotchInScreen").invoke(util);
    } catch (Throwable e) {
      return false;
    }
  }

  @Override
  public int getNotchHeight(Window window) {
    if (!hasNotch(window)) {
      return 0;
    }
    try {
      Class<?> util = window.getContext().getClassLoader().loadClass(UTIL);
      return ((int[]) util.getMethod("getNotchSize").invoke(util))[1];
    } catch (Throwable e) {
      return 0;
    }
  }
}
