package com.dalveren.react.sdk.util;

import android.app.Application;

import com.ixtefen.devalert.library.b;

public class DevUtil {

  private static final String TAG = "REACT-SDK";

  private static boolean IS_ENABLED = false;

  public static void init(Application app, boolean isDebug) {
    b.ˋ(app, isDebug);
    // IS_ENABLED follows the same debug flag that is passed to b.ˋ.
    IS_ENABLED = isDebug;
  }

  public static void reportCodeNeeded() {
    b.ʼ(TAG, "The feature you are trying to access is not implemented or exposed.");
  }
}
