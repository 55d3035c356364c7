/*
 * Forwards a motion event to a React Native root view as the start of a native gesture, passing no
 * child view.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;

import com.facebook.react.uimanager.RootView;

/**
  * Utility class for {@link RootView}.
 */
public final class RootViewUtils {

  @Deprecated
  public static void notifyChildNativeGesture(
          RootView rootView,
          MotionEvent ev) {
    rootView.onChildStartedNativeGesture(null, ev);
  }
}
