package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

/**
 * Every hook does nothing: events are ignored, onBackPressed never consumes back, and getHostView
 * always returns null.
 */
public final class FragmentLifecycleHelper {

    public static void onActivityResult(LifecycleComponent instance, int requestCode, Bundle payload) {
    }

    public static boolean onBackPressed(LifecycleComponent instance) {
        return false;
    }

    public static void onEvent(LifecycleComponent instance, PlayerWrapper imageView) {
    }

    public static void onPause(LifecycleComponent instance) {
    }

    public static void onResume(LifecycleComponent instance) {
    }

    public static void onStateChanged(LifecycleComponent instance, Lifecycle.Event event) {
    }

    public static void onTrimMemory(LifecycleComponent instance, int level) {
    }

    public static View getHostView(LifecycleComponent instance) { return null; }
}
