package com.dalveren.react_lib.core;

import android.app.Activity;

/**
 * What a screen hands its lifecycle to (SeabankActivity's delegate): it records how the screen
 * was launched; the lifecycle hooks do nothing unless a subclass needs them.
 */
public abstract class BaseLaunchActivity {
    public final Activity activity;

    public BaseLaunchActivity(Activity activity) {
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

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onUserLeave() {
    }
}
