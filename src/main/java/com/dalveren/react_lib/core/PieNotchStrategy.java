package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** EMUI on Android P and later: the cutout from the insets, covered by a black bar as on the older vendor ROMs. */
@RequiresApi(api = Build.VERSION_CODES.P)
public class PieNotchStrategy extends DefaultPieNotchStrategy {
  @Override
  public void applyTransparent(Activity a, Listener2 listener) {
    super.applyTransparent(a, listener);
    if (hasNotch(a.getWindow())) {
      StatusBarUtils2.addStatusBarPlaceholder(a.getWindow());
    }
  }
}
