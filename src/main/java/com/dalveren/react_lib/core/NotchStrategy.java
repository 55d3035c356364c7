package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.Window;

/** One device family's way to find the screen cutout and lay a window out around it (picked by NotchHelper). */
public interface NotchStrategy {
  boolean hasNotch(Window window);

  int getNotchHeight(Window window);

  int getStatusBarHeight(Window window);

  void applyWindowStyle(Activity a, Listener2 listener);

  void applyTransparent(Activity a, Listener2 listener);

  void applyLightStatusBar(Activity a, Listener2 listener);

  void applyNavigationBar(Activity a, Listener2 listener);

  void applyDefault(Activity a, Listener2 listener);

  void resetWindow(Activity a);
}
