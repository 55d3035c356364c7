/*
 * Registers one lifecycle listener that passes every destroyed activity to LeakInspector and logs
 * any failure during inspection instead of throwing it. registerLifecycle registers only when the
 * SDK check passes and reports whether it did. Every other lifecycle callback just defers to the
 * interface's default.
 */
package com.dalveren.react_lib.core

import android.annotation.TargetApi
import android.app.Activity
import android.os.Bundle
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.memory.leak.detect.LeakInspector

object ActivityWatcher {

    const val TAG = "ActivityWatcher"

    // Hands a destroyed activity to the leak inspector
    private fun inspectActivity(activity: Activity) {
        try {
            LeakInspector.instance.watch(activity, "")
        } catch (throwable: Exception) {
            ApmLogger.logThrowable(TAG, throwable)
        }
    }

    @TargetApi(14)
    fun registerLifecycle(): Boolean {
        var result = false

        if (SdkVersions.isAtLeastIceCreamSandwich()) {
            LifecycleManager.addLifecycleListener(
                object : ActivityLifecycleListener {
                    override fun onActivityDestroyed(activity: Activity) {
                        inspectActivity(activity)
                    }

                    // These overrides only call the interface defaults and add no behavior of
                    // their own.
                    override fun onActivityCreated(
                        activity: Activity,
                        savedInstanceState: Bundle?
                    ) {
                        super.onActivityCreated(activity, savedInstanceState)
                    }

                    override fun onActivityResumed(activity: Activity) {
                        super.onActivityResumed(activity)
                    }

                    override fun onActivityPaused(activity: Activity) {
                        super.onActivityPaused(activity)
                    }

                    override fun onActivityStopped(activity: Activity) {
                        super.onActivityStopped(activity)
                    }

                    override fun onActivitySaveInstanceState(
                        activity: Activity,
                        outState: Bundle
                    ) {
                        super.onActivitySaveInstanceState(activity, outState)
                    }

                    override fun onActivityStarted(activity: Activity) {
                        super.onActivityStarted(activity)
                    }

                    override fun onForeground(activity: Activity) {
                        super.onForeground(activity)
                    }

                    override fun onBackground(activity: Activity) {
                        super.onBackground(activity)
                    }
                })
            // This is set only after registration, so a false result means the SDK check failed
            // and nothing was registered.
            result = true
        }

        return result
    }
}
