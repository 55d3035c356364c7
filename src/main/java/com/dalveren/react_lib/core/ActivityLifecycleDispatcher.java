package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

/**
 * The default bodies of the activity hooks ({@link ActivityLifecycleListener5} and the screen
 * interfaces): the Impl classes call them for the hooks they do not handle themselves. The
 * activity does its own work around each hook, so the defaults add nothing; a touch keeps the
 * result the activity already has.
 */
public final class ActivityLifecycleDispatcher {
    private ActivityLifecycleDispatcher() {
    }

    public static void setTheme(Object self, Activity activity) { }
    public static void onPreCreate(Object self, Activity activity, Bundle savedInstanceState) { }
    public static void onPreCreate(Object self, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) { }
    public static void onCreate(Object self, Activity activity, Bundle savedInstanceState) { }
    public static void onCreateWithPersistable(Object self, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) { }
    public static void onPostCreate(Object self, Activity activity, Bundle savedInstanceState) { }
    public static void onPostCreate(Object self, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) { }
    public static void onStart(Object self, Activity activity) { }
    public static void onRestart(Object self, Activity activity) { }
    public static void onResume(Object self, Activity activity) { }
    public static void onPause(Object self, Activity activity) { }
    public static void onStop(Object self, Activity activity) { }
    public static void onDestroy(Object self, Activity activity) { }
    public static void onNewIntent(Object self, Activity activity, Intent intent) { }
    public static void onWindowFocusChanged(Object self, Activity activity, boolean hasFocus) { }
    public static void onActivityResult(Object self, Activity activity, int requestCode, int resultCode, Intent data) { }
    public static void onSaveInstanceState(Object self, Activity activity, Bundle outState) { }
    public static void onSaveInstanceState(Object self, Activity activity, Bundle outState, PersistableBundle persistentState) { }
    public static void onUserLeave(Object self, Activity activity) { }
    public static void onFinishing(Object self, Activity activity) { }
    public static void onReleaseActivity(Object self, Activity activity) { }
    public static void notifyActivity(Object self, Activity activity) { }
    public static void onRestoreInstanceState(Object self, Activity activity, Bundle savedInstanceState) { }
    public static void onRestoreInstanceState(Object self, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) { }
    public static void requestPermissions(Object self, Activity activity, String[] permissions, int requestCode) { }
    public static void onRequestPermissionsResult(Object self, Activity activity, int requestCode, String[] permissions, int[] grantResults) { }

    public static boolean dispatchTouchEvent(Object self, Activity activity, MotionEvent event, boolean handled) {
        return handled;
    }
}
