/*
 * Runs a Runnable on a view's next animation frame through View.postOnAnimation. The compat entry
 * point adds no API-level check of its own.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.view.View;

public class ViewPostUtils {
  /**
   * API level targeted by {@link View#postOnAnimation(Runnable)} below.
   */
  public static final int MIN_API_LEVEL = 16;

  public static void postOnAnimationCompat(View view, Runnable action) {
    postOnAnimationImpl(view, action);
  }

  @TargetApi(MIN_API_LEVEL)
  public static void postOnAnimationImpl(View view, Runnable action) {
    view.postOnAnimation(action);
  }
}
