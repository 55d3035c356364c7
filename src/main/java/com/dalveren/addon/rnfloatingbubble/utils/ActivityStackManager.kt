/*
 * Keeps a stack of weak references to activities in creation order, fed by the lifecycle
 * callbacks, so bubble code can find the top or previous activity without keeping activities
 * alive.
 */
package com.dalveren.addon.rnfloatingbubble.utils

import android.app.Activity
import androidx.annotation.UiThread
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.WeakActivityRef
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityStackManager {

    private val tag = "ActivityStackManager"

    init {
        // Constructing an instance makes it available through ServiceLocator; until then the
        // lifecycle callbacks' push and remove calls do nothing.
        ServiceLocator.register(ActivityStackManager::class.java) { this }
    }

    val activities = Stack<WeakReference<Activity>>()

    @UiThread
    fun push(activity: Activity?) {
        if (activity != null) {
            this.activities.add(WeakActivityRef(activity))
            AdapterCore.getLogHandler().i(tag,
                    "add activity:$activity stack size:${this.activities.size}")
        }
    }

    // Most recently added activity that is still alive and not finishing
    @UiThread
    fun getTopActivity(): Activity? {
        // Scans newest first: with [A, B, C] where C is finishing, B is returned.
        activities.asReversed().forEach { activityRef ->
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                return activity
            }
        }
        return null
    }

    @UiThread
    fun remove(activity: Activity?) {
        if (activity != null) {
            // Stack.remove finds the entry by equals, so removal depends on how WeakActivityRef
            // compares a new wrapper with the stored one.
            this.activities.remove(WeakActivityRef(activity))
            AdapterCore.getLogHandler().i(tag,
                    "remove activity:$activity stack size:${this.activities.size}")
        }
    }

    @UiThread
    fun getPreviousActivity(): Activity? {
        // Returns the second-from-top entry with no liveness check: [A, B, C] gives B, and fewer
        // than two entries give null.
        return this.activities.getOrNull(this.activities.size - 2)?.get()
    }
}
