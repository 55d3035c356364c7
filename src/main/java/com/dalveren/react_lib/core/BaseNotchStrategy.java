package com.dalveren.react_lib.core;

import android.view.Window;

/** Devices without a cutout API: no notch. */
public class BaseNotchStrategy extends BaseWindowStyler {
  @Override
  public boolean hasNotch(Window window) {
    return false;
  }

  @Override
  public int getNotchHeight(Window window) {
    return 0;
  }
}
