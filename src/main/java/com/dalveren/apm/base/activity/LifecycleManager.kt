/*
 * Receives the application's activity lifecycle callbacks, forwards each one to registered
 * listeners, and derives foreground and background transitions and a coarse page state from them.
 * Started activities are counted, with restarts from configuration changes netted out.
 * onForeground fires when the count leaves zero and onBackground when it returns to zero.
 * Page-state changes take effect at once but reach state observers through coroutines on the main
 * scheduler. Callbacks arrive only after init registers this object, and unregister undoes that.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ActivityLifecycleListener
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.PageStateObserver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object LifecycleManager : ActivityLifecycleListener {

    private const val TAG = "LifecycleManager"

    /**
     * Started activities, not counting those stopped for a configuration change.
     */
    private var startedActivityCount = 0

    /**
     * Goes negative while activities stopped for a configuration change wait to restart; each
     * restart moves it back toward 0 instead of counting as a new start.
     */
    private var configChangeCount = 0

    private const val FOREGROUND_STATE = "foreground"
    private const val BACKGROUND_STATE = "background"
    private const val BACK_TO_FOREGROUND_STATE = "backToForeground"

    @Volatile
    private var isBackground = false
    /**
     * Set only when a foreground follows a background, so 0 means the app has not yet returned
     * from the background.
     */
    private var lastForegroundTimeMillis = 0L

    private val lifecycleListeners = CopyOnWriteArrayList<ActivityLifecycleListener>()
    private val stateListeners = CopyOnWriteArrayList<PageStateObserver>()

    private val initialized = AtomicBoolean(false)

    var pausedActivityName = ""
    var resumedActivityName = ""
    var resumedActivityClassName = ""
    var pageState: PageState = PageState.SETTLED

    private var backToForegroundThresholdMillis = 10000L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleListeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleListeners.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedActivityName = activity.javaClass.simpleName
        // Cleared while paused; onActivityResumed fills these again and sets SETTLED.
        resumedActivityName = ""
        resumedActivityClassName = ""
        transitionTo(PageState.TRANSITING)
        lifecycleListeners.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityPostPaused(activity: Activity) {
        lifecycleListeners.forEach { it.onActivityPostPaused(activity) }
    }

    override fun onActivityPrePaused(activity: Activity) {
        lifecycleListeners.forEach { it.onActivityPrePaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityName = activity.javaClass.simpleName
        resumedActivityClassName = activity.javaClass.name
        transitionTo(PageState.SETTLED)
        lifecycleListeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        lifecycleListeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityStarted(activity: Activity) {
        transitionTo(PageState.TRANSITING)

        lifecycleListeners.forEach { it.onActivityStarted(activity) }

        // Checked before this start is counted, so FOREGROUND and onForeground come after
        // listeners have already seen onActivityStarted.
        if (startedActivityCount <= 0) {
            transitionTo(PageState.FOREGROUND)
            onForeground(activity)
        }
        // Example rotation: a stop with isChangingConfigurations sets configChangeCount to -1 and
        // leaves startedActivityCount at 1. The new instance's start then finds 1, so there is no
        // foreground, and it only restores configChangeCount to 0.
        if (configChangeCount < 0) {
            configChangeCount++
        } else {
            startedActivityCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        lifecycleListeners.forEach { it.onActivityStopped(activity) }

        if (activity.isChangingConfigurations) {
            configChangeCount--
        } else {
            startedActivityCount--
            if (startedActivityCount <= 0) {
                transitionTo(PageState.BACKGROUND)
                onBackground(activity)
            }
        }
    }

    override fun onBackground(activity: Activity) {
        isBackground = true
        lifecycleListeners.forEach { it.onBackground(activity) }
    }

    override fun onForeground(activity: Activity) {
        if (isBackground) lastForegroundTimeMillis = System.currentTimeMillis()
        isBackground = false
        lifecycleListeners.forEach { it.onForeground(activity) }
    }

    fun init(app: Application) {
        // Only the first call since start or since unregister registers; later calls return.
        if (!initialized.compareAndSet(false, true)) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[init] already, cancel this time")
            }
            return
        }
        app.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(app: Application) {
        if (!initialized.compareAndSet(true, false)) {
            return
        }
        // State observers are kept.
        lifecycleListeners.clear()
        app.unregisterActivityLifecycleCallbacks(this)
    }

    fun getForegroundState(): String {
        return when {
            isBackground -> BACKGROUND_STATE
            // Example with the default 10000 ms threshold: back in the foreground at time t, a
            // query at t+4000 gives backToForeground and one at t+12000 gives foreground.
            0L < lastForegroundTimeMillis && // prevent error,the return value shouldn't be 'backToForeground'
                System.currentTimeMillis() - lastForegroundTimeMillis <=
                backToForegroundThresholdMillis -> BACK_TO_FOREGROUND_STATE

            else -> FOREGROUND_STATE
        }
    }

    fun transitionTo(targetState: PageState) {
        val oldState = pageState
        if (oldState == targetState) {
            return
        }

        pageState = targetState

        // oldState and targetState are captured here, so each observer call reports this change
        // even if pageState moves again before the coroutine runs.
        ApmScopes.global.launch(ApmDispatchers.mainScheduler) {
            stateListeners.forEach { it.onStateChanged(oldState, targetState) }
        }
    }

    fun hasStartedActivities(): Boolean {
        return startedActivityCount > 0
    }

    fun addLifecycleListener(lifecycleListener: ActivityLifecycleListener) {
        lifecycleListeners.add(lifecycleListener)
    }

    fun removeLifecycleListener(lifecycleListener: ActivityLifecycleListener) {
        lifecycleListeners.remove(lifecycleListener)
    }

    fun addStateListener(listener: PageStateObserver) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: PageStateObserver) {
        stateListeners.remove(listener)
    }

    fun setBackToForegroundThresholdMillis(milliseconds: Long) {
        // Zero or negative values are ignored and the previous threshold is kept.
        if (milliseconds > 0) {
            backToForegroundThresholdMillis = milliseconds
        }
    }
}
