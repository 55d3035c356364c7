/*
 * Resolves React view tags to Android views by delegating to a UIManager, logging a warning and
 * returning null when no manager is set.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.facebook.react.bridge.UIManager;

public class UiManagerViewResolver implements ViewResolver {

  public static final String TAG = "UIManagerImpl073";

  public UIManager manager;

  public UiManagerViewResolver(UIManager manager) {
    this.manager = manager;
  }

  @Override
  public View resolveView(int tag) {
    // The manager is a public mutable field and may be null.
    if (manager != null) {
      return manager.resolveView(tag);
    } else {
      Logger12.w(TAG, "cannot resolve view because UIManager's instance is null.");
      return null;
    }
  }
}
