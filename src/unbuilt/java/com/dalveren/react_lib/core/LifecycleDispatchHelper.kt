package com.dalveren.react_lib.core

import android.app.Activity

/**
 * Resume and pause hooks for an activity lifecycle listener; both do nothing.
 */
internal object LifecycleDispatchHelper {
    /**
     * Both bodies are empty, so calling these has no effect. A null listener is accepted.
     */
    @LifecycleHook
    fun notifyResume(
        listener: ActivityLifecycleListener?,
        activity: Activity
    ) {
    }

    @LifecycleHook
    fun notifyPause(
        listener: ActivityLifecycleListener?,
        activity: Activity
    ) {
    }
}
