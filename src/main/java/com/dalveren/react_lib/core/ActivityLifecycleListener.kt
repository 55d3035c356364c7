/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body, so an
 * implementer overrides only the callbacks it needs. It adds onForeground and onBackground, which
 * the platform does not dispatch, so they run only when the code holding the listener calls them.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    /**
     * Like the other callbacks these default to doing nothing.
     */
    @RequiresNewerApi
    override fun onActivityPrePaused(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    @RequiresNewerApi
    override fun onActivityPostPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Not part of ActivityLifecycleCallbacks, so it runs only when a caller invokes it directly,
     * and the same holds for onBackground.
     */
    fun onForeground(activity: Activity) {}

    fun onBackground(activity: Activity) {}
}
