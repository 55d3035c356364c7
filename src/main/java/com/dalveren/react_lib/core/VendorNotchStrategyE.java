package com.dalveren.react_lib.core;

import android.view.Window;

/** Flyme before Android P: the fringe flag of FlymeFeature, its height from the system dimen. */
public class VendorNotchStrategyE extends BaseWindowStyler {
  @Override
  public boolean hasNotch(Window window) {
    try {
      Class<?> feature = Class.forName("flyme.config.FlymeFeature");
      return feature.getDeclaredField("IS_FRINGE_DEVICE").getBoolean(null);
    } catch (Throwable e) {
      return false;
    }
  }

  @Override
  public int getNotchHeight(Window window) {
    if (!hasNotch(window)) {
      return 0;
    }
    int id = window.getContext().getResources().getIdentifier("fringe_height", "dimen", "android");
    return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : getStatusBarHeight(window);
  }
}
