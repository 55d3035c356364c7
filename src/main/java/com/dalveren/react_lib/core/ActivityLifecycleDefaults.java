package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

/** Default bodies of {@link ActivityLifecycleListener5}: nothing to do; a touch stays as the activity handled it. */
public final class ActivityLifecycleDefaults {
    private ActivityLifecycleDefaults() {
    }

    public static boolean dispatchTouchEvent(ActivityLifecycleListener5 l, Activity a, MotionEvent e, boolean superResult) {
        return superResult;
    }

    public static void onActivityResult(ActivityLifecycleListener5 l, Activity a, int requestCode, int resultCode, Intent data) {
    }

    public static void onCreate(ActivityLifecycleListener5 l, Activity a, Bundle b) {
    }

    public static void onCreateWithPersistable(ActivityLifecycleListener5 l, Activity a, Bundle b, PersistableBundle p) {
    }

    public static void onPostCreate(ActivityLifecycleListener5 l, Activity a, Bundle b, PersistableBundle p) {
    }

    public static void onDestroy(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onPause(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onResume(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onStart(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onStop(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onRestart(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onWindowFocusChanged(ActivityLifecycleListener5 l, Activity a, boolean hasFocus) {
    }

    public static void requestPermissions(ActivityLifecycleListener5 l, Activity a, String[] permissions, int requestCode) {
    }

    public static void setTheme(ActivityLifecycleListener5 l, Activity a) {
    }

    public static void onSaveInstanceState(ActivityLifecycleListener5 l, Activity a, Bundle b) {
    }

    public static void onRestoreInstanceState(ActivityLifecycleListener5 l, Activity a, Bundle b) {
    }

    public static void onRequestPermissionsResult(ActivityLifecycleListener5 l, Activity a, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onNewIntent(ActivityLifecycleListener5 l, Activity a, Intent intent) {
    }
}
