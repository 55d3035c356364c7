package com.dalveren.react.sdk.util;

import android.app.Application;

import com.ixtefen.devalert.library.DevAlert;

public class DevUtil {

  private static final String TAG = "REACT-SDK";

  private static boolean IS_ENABLED = false;

  public static void init(Application app, boolean isDebug) {
    DevAlert.init(app, isDebug);
    // IS_ENABLED follows the same debug flag that is passed to DevAlert.init.
    IS_ENABLED = isDebug;
  }

  public static void reportCodeNeeded() {
    DevAlert.error(TAG, "The feature you are trying to access is not implemented or exposed.");
  }
}
