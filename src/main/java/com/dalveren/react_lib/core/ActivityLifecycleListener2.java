/*
 * Listener contract with one callback for each activity lifecycle stage, from created to
 * destroyed, each receiving the Activity involved.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public interface ActivityLifecycleListener2 {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

}
