/*
 * Styles an activity's window on devices that declare a vendor screen-shape system feature, taking
 * most behaviour from BaseWindowStyler. Default styling uses the transparent style. After the base
 * transparent styling, a status-bar placeholder is added when the feature is present. The notch
 * height is the status-bar height in that case and zero otherwise.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

public class OppoNotchHelper extends BaseWindowStyler {
  public static final String TAG = "fu6";

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void applyDefault(Activity activity, Listener2 listener) {
    applyTransparent(activity, listener);
  }

  @Override
  public void applyNavigationBar(Activity activity, Listener2 listener) {
    super.applyNavigationBar(activity, listener);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void applyLightStatusBar(Activity activity, Listener2 listener) {
    super.applyLightStatusBar(activity, listener);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public void applyTransparent(Activity activity, Listener2 listener) {
    super.applyTransparent(activity, listener);
    // Without the feature, the window keeps the base transparent style with no placeholder.
    if (hasNotch(activity.getWindow())) {
      StatusBarUtils2.addStatusBarPlaceholder(activity.getWindow());
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public boolean hasNotch(Window window) {
    // 判断是否有刘海屏
    if (window == null) {
      return false;
    }
    // The notch check rests only on this system feature flag and does not measure the window.
    PackageManager packageManager = window.getContext().getPackageManager();

    return packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public int getNotchHeight(Window window) {
    if (!hasNotch(window)) {
      return 0;
    }
    // On a notched device, the height reported is the status-bar height from StatusBarUtils2.
    return StatusBarUtils2.getStatusBarHeight(window.getContext());
  }
}
