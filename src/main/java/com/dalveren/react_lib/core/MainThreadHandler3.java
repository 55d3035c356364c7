/*
 * Posts runnables to a handler on the main looper and ignores a null runnable.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler3 {
  public static  Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void runOnMainThread( Runnable run) {
    if (run == null) {
      return;
    }

    mainHandler.post(run);
  }
}
