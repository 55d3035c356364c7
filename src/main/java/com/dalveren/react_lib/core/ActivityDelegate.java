package com.dalveren.react_lib.core;

import android.app.Activity;

/**
 * Lifecycle hooks a {@link SeabankActivity} hands to its delegate (LaunchTrackedActivity records
 * how the page was launched).
 */
public abstract class ActivityDelegate {

    public final Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public abstract void recordLaunch();

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onStop() {
    }

    public void onUserLeave() {
    }
}
