/*
 * Bridges Application-wide activity lifecycle events to one replaceable callback that only hears
 * about resumes and pauses. The constructor registers an ActivityLifecycleCallbacks on the
 * application straight away, so events flow from construction until unregister() detaches it. Each
 * resume or pause is logged under the LiveChat tag and then passed to getCallback(), which
 * substitutes an empty callback while none is set. Events that arrive before setCallback or after
 * unregister are therefore dropped rather than failing.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityLifecycleObserver {

  public final Application application;
  public ActivityCallback callback;
  /**
   * Kept in a field so unregister() can pass the same instance that was registered.
   */
  public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

  public interface ActivityCallback {

    void onResumed(Activity resumedActivity);

    void onPaused(Activity pausedActivity);
  }

  public ActivityLifecycleObserver(@NonNull Application application) {
    this.application = application;
    lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
        LogManager.getLogHandler().d("LiveChat", "activity resumed " + activity + " callback " + (getCallback()));
        getCallback().onResumed(activity);
      }

      @Override
      public void onActivityPaused(Activity activity) {
        LogManager.getLogHandler().d("LiveChat", "activity paused" + activity + " callback " + (getCallback()));
        getCallback().onPaused(activity);
      }
    };
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public void unregister() {
    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    callback = null;
  }

  public final ActivityCallback getCallback() {
    // While callback is null, a fresh no-op callback is built on each call, so callers never need
    // a null check.
    return (callback != null) ? callback : (new ActivityCallback() {
      @Override
      public void onResumed(final Activity resumedActivity) {
        // Default implementation is empty
      }

      @Override
      public void onPaused(final Activity pausedActivity) {
        // Default implementation is empty
      }
    });
  }

  public void setCallback(final ActivityCallback callback) {
    this.callback = callback;
  }
}
