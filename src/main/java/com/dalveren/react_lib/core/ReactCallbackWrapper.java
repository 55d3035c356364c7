/*
 * Adapts any object to Callback3. It keeps the object only when it is a React Native Callback; a
 * null or other object is just logged.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Callback;

public class ReactCallbackWrapper implements Callback3 {
  public static final String TAG = "CallbackWrapper063";

  public Callback callback = null;

  public ReactCallbackWrapper(Object wrapped) {
    if (null == wrapped) {
      Logger12.warn(TAG, "wrapped callback cannot be null.");
    } else if (wrapped instanceof Callback) {
      callback = (Callback) wrapped;
    } else {
      Logger12.warn(TAG, "%s cannot wrapper as react.Callback.", wrapped.getClass().getCanonicalName());
    }
  }

  @Override
  public void invoke(Object... args) {
    if (null != callback) {
      callback.invoke(args);
    }
  }
}
