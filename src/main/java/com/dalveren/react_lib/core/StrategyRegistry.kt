package com.dalveren.react_lib.core

import android.app.Activity
import android.os.Bundle
import com.dalveren.apm.base.activity.LifecycleManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The RN page strategy the host hands to ReactModule.adapterStrategy: it follows the activities, gives the
 * resumed page's performance monitor and tells the RN monitors when a RN page shows or hides.
 */
object StrategyRegistry : ActivityLifecycleListener {
    @Volatile private var strategy: LifecycleHandler2? = null
    @Volatile private var resumed: WeakReference<Activity>? = null
    private val listeners = CopyOnWriteArraySet<(Boolean) -> Unit>()
    private val started = AtomicBoolean(false)
    private val observing = AtomicBoolean(false)

    fun register(strategy: LifecycleHandler2) {
        this.strategy = strategy
        strategy.init()
        LifecycleManager.addLifecycleListener(this)
        observe()
    }

    fun start() {
        started.set(true)
        observe()
    }

    private fun observe() {
        val s = strategy ?: return
        if (started.get() && observing.compareAndSet(false, true)) {
            s.observeVisibility { visible -> listeners.forEach { it(visible) } }
        }
    }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    fun getPerformanceMonitor(): ReactPerformanceMonitor? = resumed?.get()?.let { strategy?.getPageController(it) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        strategy?.onCreate(activity)
        strategy?.getPageController(activity)?.onCreate()
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
        strategy?.onResume(activity)
        strategy?.getPageController(activity)?.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        strategy?.onPause(activity)
        strategy?.getPageController(activity)?.onPause()
    }

    override fun onActivityDestroyed(activity: Activity) {
        strategy?.getPageController(activity)?.onDestroy()
        strategy?.onDestroy(activity)
        if (resumed?.get() === activity) resumed = null
    }
}
