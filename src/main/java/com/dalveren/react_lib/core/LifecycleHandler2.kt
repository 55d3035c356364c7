package com.dalveren.react_lib.core

import android.app.Activity

/**
 * Handler that follows the lifecycle of a page activity.
 */
interface LifecycleHandler2 {

    /**
     * initialize handler
     */
    fun init() {}

    /**
     * Returns the performance monitor of the activity's page, if the activity provides one.
     */
    fun getPageController(activity: Activity): ReactPerformanceMonitor? {
        // Null when the activity is not a ConfigProvider2 or its config is not a
        // ReactPerformanceMonitor; neither case throws.
        return (activity as? ConfigProvider2)?.getConfig() as? ReactPerformanceMonitor
    }

    // lifecycle event, hook them up to activity
    fun onCreate(activity: Activity) {}
    fun onResume(activity: Activity) {}
    fun onPause(activity: Activity) {}
    fun onDestroy(activity: Activity){}

    /**
     * Only these three have no default body, so every implementer must provide them.
     */
    fun isActive(): Boolean
    fun observeActive(block: (Boolean) -> Unit)
    fun observeVisibility(block: (Boolean) -> Unit)
}
