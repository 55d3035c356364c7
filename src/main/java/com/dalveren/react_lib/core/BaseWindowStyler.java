/*
 * Drives an activity's window between full-screen and non-full-screen modes through
 * StatusBarUtils2 and reports notch details to an optional listener. Each apply method changes the
 * window first and then notifies, so the listener receives notch height and notch presence read
 * after the change. The navigation variant also passes the window's current navigation bar color.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.Window;

public abstract class BaseWindowStyler implements NotchStrategy {

  @Override
  public void applyWindowStyle(Activity a, Listener2 listener) {
    StatusBarUtils2.applyFullScreen(a.getWindow());
    StatusBarUtils2.notifyListener(a.getWindow(), listener);
  }

  /**
   * Does nothing when listener is null; otherwise it sends one Event2 carrying hasNotch and
   * getNotchHeight for the activity's window.
   */
  public void notifyStatusBarStyle(Activity a, Listener2 listener) {
    if (listener != null) {
      Event2 event = new Event2();
      event.setNotchHeight(getNotchHeight(a.getWindow()));
      event.setHasNotch(hasNotch(a.getWindow()));
      listener.onEvent(event);
    }
  }

  @Override
  public void applyTransparent(Activity a, Listener2 listener) {
    StatusBarUtils2.setFullScreen(a.getWindow(), false);
    notifyStatusBarStyle(a, listener);
  }

  @Override
  public void applyLightStatusBar(Activity a, Listener2 listener) {
    StatusBarUtils2.setFullScreen(a.getWindow(), false);
    notifyStatusBarStyle(a, listener);
    // Full screen is re-applied only on notched windows, and only after the listener has been told
    // about the non-full-screen state.
    if (hasNotch(a.getWindow())) {
      StatusBarUtils2.applyFullScreen(a.getWindow());
    }
  }

  @Override
  public void applyNavigationBar(Activity a, Listener2 listener) {
    StatusBarUtils2.setFullScreen(a.getWindow(), false);
    notifyNavigationStyle(a, a.getWindow().getNavigationBarColor(), listener);
  }

  public void notifyNavigationStyle(Activity a, int color, Listener2 listener) {
    if (listener != null) {
      Event2 event = new Event2();
      event.setNotchHeight(getNotchHeight(a.getWindow()));
      event.setHasNotch(hasNotch(a.getWindow()));
      event.setColor(color);
      listener.onEvent(event);
    }
  }

  @Override
  public void applyDefault(Activity a, Listener2 listener) {
    applyTransparent(a, listener);
  }

  @Override
  public int getStatusBarHeight(Window window) {
    return StatusBarUtils2.getStatusBarHeight(window.getContext());
  }

  @Override
  public void resetWindow(Activity a) {
    // Re-applies the full-screen style with no listener to notify.
    applyWindowStyle(a, null);
  }
}
