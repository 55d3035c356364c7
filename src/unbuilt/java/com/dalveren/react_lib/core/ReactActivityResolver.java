/*
 * Finds the Activity behind a context. A ThemedReactContext answers with its own current activity,
 * and any other context falls back to the current activity reached through the ReactApi singleton.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactActivityResolver implements ActivityResolver {

  @Override
  public Activity getActivity(Context context) {
    if (context instanceof ThemedReactContext) {
      return ((ThemedReactContext) context).getCurrentActivity();
    }
    // The fallback ignores the passed context, so its result follows the React runtime's current
    // activity.
    return ReactApi.getInstance().getTimingModule().getRuntime().getLifecycle().getCurrentActivity();
  }

  @Override
  public boolean isReactContext(Context context) {
    return context instanceof ReactContext;
  }
}
