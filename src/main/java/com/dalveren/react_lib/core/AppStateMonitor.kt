/*
 * Tracks which activities are alive and whether the app is in the foreground, using a listener
 * that registerLifecycleListener must install before anything is recorded. Each created activity
 * is added to a stack and removed when destroyed, and each removal signals a condition so that
 * awaitEmpty wakes and checks again. The top of the stack names the current page, and the
 * lifecycle manager's resumed activity name is used when the stack is empty or reading it throws.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.dalveren.apm.base.activity.LifecycleManager
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object AppStateMonitor {

    /**
     * Read by the getters and changed by the tracker callbacks; only removal and the wait loop
     * take the lock, while add does not.
     */
    private val activities: WeakStack<Activity> = WeakStack()
    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    /**
     * Starts true and is changed only by the onBackground and onForeground callbacks; volatile so
     * that readers on other threads see the latest value without the lock.
     */
    @Volatile
    var isForeground = true

    val currentPageName: String
        get() = if (activities.isEmpty()) {
            LifecycleManager.resumedActivityName
        } else {
            try {
                activities.peek().javaClass.simpleName
            } catch (e: Throwable) {
                LifecycleManager.resumedActivityName
            }
        }

    fun awaitEmpty(timeOutInMillis: Int) {
        lock.withLock {
            val start = SystemClock.elapsedRealtime()
            var now = start
            // The time left is start + timeout - now, so with a 1000 ms timeout and 300 ms gone
            // the next await gets 700 ms; an early wakeup just loops and checks the stack again.
            while (!activities.isEmpty() && start + timeOutInMillis > now) {
                condition.await(start - now + timeOutInMillis, TimeUnit.MILLISECONDS)
                now = SystemClock.elapsedRealtime()
            }
        }
    }

    val activityList: List<Activity>
        get() = ArrayList(activities)
    internal fun clearActivities() {
        activities.clear()
    }
    fun registerLifecycleListener() {
        LifecycleManager.addLifecycleListener(ActivityTracker())
    }

    private class ActivityTracker : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            lock.withLock {
                activities.remove(activity)
                condition.signalAll()
            }

        }

        override fun onActivityPaused(activity: Activity) {
            super.onActivityPaused(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            super.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityStarted(activity: Activity) {
            super.onActivityStarted(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            super.onActivityStopped(activity)
        }

        override fun onBackground(activity: Activity) {
            isForeground = false
        }

        override fun onForeground(activity: Activity) {
            isForeground = true
        }
    }
}
