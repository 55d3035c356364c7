package com.dalveren.react_lib.core;

import android.view.Window;

/** MIUI before Android P: the notch flag from the ro.miui.notch property, its height from the system dimen. */
public class VendorNotchStrategyB extends BaseWindowStyler {
  @Override
  public boolean hasNotch(Window window) {
    try {
      Class<?> props = Class.forName("android.os.SystemProperties");
      return (int) props.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0) == 1;
    } catch (Throwable e) {
      return false;
    }
  }

  @Override
  public int getNotchHeight(Window window) {
    if (!hasNotch(window)) {
      return 0;
    }
    int id = window.getContext().getResources().getIdentifier("notch_height", "dimen", "android");
    return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : getStatusBarHeight(window);
  }
}
