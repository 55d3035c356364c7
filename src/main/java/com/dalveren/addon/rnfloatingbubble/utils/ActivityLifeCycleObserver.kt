/*
 * Tracks activity lifecycles for the floating bubble. Each created activity is pushed onto the
 * ActivityStackManager obtained from ServiceLocator and removed when it is destroyed, and any
 * FloatingBubblePipHostActivity is also registered with the ReactActivityHost. When another
 * activity resumes while the bubble is showing, the host activity's delegate is resumed too. Call
 * register before the activities of interest are created, and call unregister with the same
 * application.
 */
package com.dalveren.addon.rnfloatingbubble.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.dalveren.addon.rnfloatingbubble.view.FloatingBubblePipHostActivity
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator

class ActivityLifeCycleObserver(private val provider: ReactActivityHost) {

    private val tag = "RNFloatingBubble"

    /**
     * Lazy single instance, so unregister removes exactly the callback object that register added.
     */
    private val callback by lazy {
        ActivityLifecycleCallbacks(this)
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    class ActivityLifecycleCallbacks(private val observer: ActivityLifeCycleObserver) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            AdapterCore.getLogHandler().d(observer.tag, "RNFloatingBubble created $activity")
            // Only bubble host activities are handed to the provider, but every activity still
            // goes onto the stack below; that step is skipped if no ActivityStackManager is
            // registered.
            if (activity is FloatingBubblePipHostActivity) {
                observer.provider.register(activity)
            }
            ServiceLocator.get<ActivityStackManager>(ActivityStackManager::class.java)
                    ?.push(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "RNFloatingBubble resumed $activity")
            // On API levels below 29 the bubble's React host is resumed here instead of only in onActivityPostResumed
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Any failure is logged and swallowed so it does not escape into the framework's
                // lifecycle dispatch.
                try {
                    if (observer.provider.isShowing && !observer.provider.contains(activity)) {
                        // If the provider's current activity is not a bubble host, the safe cast
                        // yields null and nothing is resumed.
                        val host = observer.provider.currentActivity
                                as? FloatingBubblePipHostActivity
                        host?.activityDelegate?.onResume()
                    }
                } catch (t: Throwable) {
                    AdapterCore.getLogHandler().e(observer.tag,
                            "[RNFloatingBubble] reactHandler Resume failed: $t")
                }
            }
        }

        /**
         * The system calls this only on API 29 and above, so together with the branch in
         * onActivityResumed the host is resumed exactly once per resume on every API level.
         */
        override fun onActivityPostResumed(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "onPostResumed $activity")
            try {
                if (observer.provider.isShowing && !observer.provider.contains(activity)) {
                    val host = observer.provider.currentActivity
                            as? FloatingBubblePipHostActivity
                    host?.activityDelegate?.onResume()
                }
            } catch (t: Throwable) {
                AdapterCore.getLogHandler().e(observer.tag,
                        "[RNFloatingBubble] reactHandler Resume failed: $t")
            }
        }

        override fun onActivityPaused(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "paused $activity")
        }

        override fun onActivityStarted(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "RNFloatingBubble started $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "stopped $activity")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "saveInstanceState $activity")
        }

        override fun onActivityDestroyed(activity: Activity) {
            AdapterCore.getLogHandler().d("RNFloatingBubble", "onActivityDestroyed $activity")
            // Keeps the stack in step with live activities; without this, destroyed entries would
            // stay until their weak references clear and would still count toward the stack size.
            ServiceLocator.get<ActivityStackManager>(ActivityStackManager::class.java)
                    ?.remove(activity)
        }
    }
}
