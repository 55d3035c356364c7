package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/** Android P and later: the cutout from the window insets; full-screen layouts extend into it. */
@RequiresApi(api = Build.VERSION_CODES.P)
public class DefaultPieNotchStrategy extends BaseWindowStyler {
  @Override
  public void applyTransparent(Activity a, Listener2 listener) {
    WindowManager.LayoutParams params = a.getWindow().getAttributes();
    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    a.getWindow().setAttributes(params);
    super.applyTransparent(a, listener);
  }

  @Override
  public boolean hasNotch(Window window) {
    return cutout(window) != null;
  }

  @Override
  public int getNotchHeight(Window window) {
    DisplayCutout cutout = cutout(window);
    return cutout == null ? 0 : cutout.getSafeInsetTop();
  }

  private static DisplayCutout cutout(Window window) {
    WindowInsets insets = window == null ? null : window.getDecorView().getRootWindowInsets();
    return insets == null ? null : insets.getDisplayCutout();
  }
}
