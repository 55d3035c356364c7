package com.dalveren.react_lib.core;

import com.facebook.react.bridge.UiThreadUtil;

/**
 * onStart must run off the UI thread and onStop on it. Otherwise the assertion fails.
 */
public class UiThreadAsserter implements ChangeListener {
  @Override
  public void onStart() {
    UiThreadUtil.assertNotOnUiThread();
  }

  @Override
  public void onStop() {
    UiThreadUtil.assertOnUiThread();
  }
}
