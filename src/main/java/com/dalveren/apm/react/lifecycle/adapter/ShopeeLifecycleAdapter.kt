/*
 * Keeps one performance monitor per React activity and reports whether any React page is alive.
 * onCreate builds a ReactPerfMonitor from a BaseReactActivity's param and stores it under the
 * activity's identity hash. onStop and onDestroy drop that entry, and getPageController reads it
 * back. Activities that implement ConfigProvider2 are kept out of the map and supply their own
 * monitor through getConfig. Active state and both observers go to the lazily obtained
 * ReactStateManager.
 */
package com.dalveren.apm.react.lifecycle.adapter

import android.app.Activity
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.bke.lib.react.activity.BaseReactActivity
import com.dalveren.bke.lib.react.state.ReactStateManager
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ConfigProvider2
import com.dalveren.react_lib.core.LifecycleHandler2
import com.dalveren.react_lib.core.ReactPerfMonitor
import com.dalveren.react_lib.core.ReactPerformanceMonitor
import java.util.concurrent.atomic.AtomicInteger

class ShopeeLifecycleAdapter : LifecycleHandler2 {
    private val manager: ReactStateManager by LazyFactory.create {
        ReactStateManager.get()
    }

    /**
     * Holds the manager's React page count as it was when init ran.
     */
    private val currentPageCount = AtomicInteger(0)

    // page info of each react activity, keyed by the activity's identity hash code
    private val paramsByActivity = HashMap<Int, ReactPerfMonitor>()

    override fun init() {
        val count = manager.currentReactPageNumber
        currentPageCount.set(count)

        // The level check means the message string is only built when verbose logging is on.
        if (ApmLogger.logLevel >= ApmLogState.VERBOSE.value) {
            ApmLogger.verbose("ReactMonitor", "[init] currentPageCount:$count")
        }
    }

    override fun onCreate(activity: Activity) {
        // This check comes before the BaseReactActivity one, so an activity that is both gets its
        // monitor from its own config and never gets a map entry.
        if (activity is ConfigProvider2) {
            return
        }

        if (activity is BaseReactActivity) {
            // The identity hash ignores any equals or hashCode override, so each activity instance
            // gets its own key.
            val key = System.identityHashCode(activity)
            paramsByActivity[key] = ReactPerfMonitor()
                .also {
                    val param = activity.param
                    // Null bundle, module or props values are stored as empty strings, not null.
                    it.addTag(param.bundleName.orEmpty())
                    it.addMark(param.moduleName.orEmpty())
                    it.setProps(param.propsString.orEmpty())
                }
        }
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
    }

    fun onStop(activity: Activity) {
        if (activity is ConfigProvider2) {
            return
        }

        if (activity is BaseReactActivity) {
            val key = System.identityHashCode(activity)
            // The entry is gone after stop, and only onCreate adds it again, so a stopped activity
            // that resumes gets null from getPageController.
            paramsByActivity.remove(key)
        }
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
    }

    override fun onDestroy(activity: Activity) {
        if (activity is ConfigProvider2) {
            return
        }

        if (activity is BaseReactActivity) {
            val key = System.identityHashCode(activity)
            paramsByActivity.remove(key)
        }
    }

    override fun getPageController(activity: Activity): ReactPerformanceMonitor? {
        if (activity is ConfigProvider2) {
            // Returns null when there is no config, and also when the config is not a
            // ReactPerfMonitor.
            val config = (activity as ConfigProvider2).getConfig() ?: return null
            return config as? ReactPerfMonitor
        }

        if (activity is BaseReactActivity) {
            val key = System.identityHashCode(activity)
            return paramsByActivity[key]
        }

        return null
    }

    override fun isActive(): Boolean = manager.hasLivingReactPage()

    override fun observeActive(block: (Boolean) -> Unit) {
        manager.addOnReactStateChangeListener { isLiving ->
            block(isLiving)
        }
    }

    override fun observeVisibility(block: (Boolean) -> Unit) {
        // This registers the same living-state listener as observeActive, so the block gets
        // whether a React page is alive, not a separate visibility value.
        manager.addOnReactStateChangeListener { isLiving ->
            block(isLiving)
        }
    }
}
