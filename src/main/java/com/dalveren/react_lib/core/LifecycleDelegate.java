package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shared bodies of the activity-taking callbacks of ActivityLifecycleListener6: each forwards the
 * event to the listener's overload without the activity.
 */
public final class LifecycleDelegate {

    private LifecycleDelegate() {
    }

    public static void onCreate(ActivityLifecycleListener6 listener, Activity activity, Bundle savedInstanceState) {
        listener.onCreate(savedInstanceState);
    }

    public static void onActivityResult(ActivityLifecycleListener6 listener, Activity activity, int requestCode, int resultCode, Intent data) {
        listener.onActivityResult(requestCode, resultCode, data);
    }

    public static void onResume(ActivityLifecycleListener6 listener, Activity activity) {
        listener.onResume();
    }

    public static void onAttach(ActivityLifecycleListener6 listener, Activity activity, Context context) {
        listener.onAttach(context);
    }

    public static void onPause(ActivityLifecycleListener6 listener, Activity activity) {
        listener.onPause();
    }

    public static void onDetach(ActivityLifecycleListener6 listener, Activity activity, Context context) {
        listener.onDetach(context);
    }

    public static void onSaveInstanceState(ActivityLifecycleListener6 listener, Activity activity, Bundle outState) {
        listener.onSaveInstanceState(outState);
    }
}
