/*
 * Keeps one ActivityFloatLayout on the foreground activity. On pause it hides the view, then
 * detaches it. On resume it attaches the view to the resumed activity before showing it. The other
 * lifecycle callbacks do nothing.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleObserver2(val view: ActivityFloatLayout): Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        view.hide()
        view.detach(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        view.attach(activity)
        view.show()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
