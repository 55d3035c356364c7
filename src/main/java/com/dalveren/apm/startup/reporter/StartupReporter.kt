/*
 * Turns recorded application and page lifecycle timestamps into a single startup trace.
 * reportStartupInfo looks up the page's PageCycle in MonitorMeta and asks isLaunchReady whether
 * the launch type and the required times are present. Then, on the IO dispatcher, it either builds
 * and sends the trace or just discards the records; both branches clear MonitorMeta.pageCycle and
 * set isReported while holding the mutex. sendStartupEvent copies ApplicationInfo and the page
 * cycle into an AppLaunchTrace, may relabel an over-long launch as warm, notifies the callback and
 * reports the event.
 */
package com.dalveren.apm.startup.reporter

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchModeMonitor
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.AppLaunchTrace
import com.dalveren.react_lib.core.LaunchCallback
import com.dalveren.react_lib.core.toJsonStringRaw
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StartupReporter {

    companion object {
        const val slowLaunchEvent: String = "android_launch_time_too_long"
        const val launchTag = "android-launch"
        const val launchName = "launch"
        const val rootName = "root"
        /**
         * Shared by all instances; when it is null, no launch callback is made.
         */
        var callback: LaunchCallback? = null
    }

    /**
     * Each instance has its own mutex, so it serializes only work launched from the same
     * StartupReporter object.
     */
    private val mutex by LazyFactory.create { Mutex() }

    /**
     * As a side effect, writes the resolved launch type into ApplicationInfo, and sendStartupEvent
     * later reads the value set here; unknown modes, and cold launches missing any application
     * time, fall through to false.
     */
    private fun isLaunchReady(): Boolean {
        ApplicationInfo.launchType = LaunchModeMonitor.getLaunchModeValue()
        //if current launch is cold
        if (ApplicationInfo.launchType == LaunchMode.COLD_LAUNCH.value) {
            //tell first launch after installation or update apart from a plain cold launch
            resolveColdLaunchType()
            //a cold launch needs all application time points
            if (ApplicationInfo.appAttachBegin > 0 && ApplicationInfo.appAttachEnd > 0 && ApplicationInfo.appCreateBegin > 0 && ApplicationInfo.appCreateEnd > 0) {
                return true
            }
        } else if (
            ApplicationInfo.launchType == LaunchMode.WARM_LAUNCH.value
                    || ApplicationInfo.launchType == LaunchMode.HOT_LAUNCH.value
        ) {
            return true
        }

        return false
    }

    private fun checkSlowLaunch(data: AppLaunchTrace) {
        //launch type below warm launch && launch time > 10s, considered as abnormal scenario
        if (data.launchType < LaunchMode.WARM_LAUNCH.value &&
            (data.onResumeEnd - data.appAttachBegin) > 10000
        ) {
            ApmLogger.warn(launchTag, "launch time is too long ${data.toJsonStringRaw()}")
            // Example: appAttachBegin 1000 and onResumeEnd 12500 differ by 11500, which is above
            // 10000, so the trace is relabelled warm.
            data.launchType = LaunchMode.WARM_LAUNCH.value
            AdapterCore.getLogHandler().logMessage(slowLaunchEvent)
        }
    }

    private fun sendStartupEvent(cycle: PageCycle) {
        val data = AppLaunchTrace().apply {
            launchType = ApplicationInfo.launchType
            appAttachBegin = ApplicationInfo.appAttachBegin
            appAttachEnd = ApplicationInfo.appAttachEnd
            appCreateBegin = ApplicationInfo.appCreateBegin
            appCreateEnd = ApplicationInfo.appCreateEnd
            customizedAppEnd = ApplicationInfo.customizedAppEnd
            hasSplash = ApplicationInfo.hasSplash
            splashDuration = ApplicationInfo.splashDuration
            isMainActivity = cycle.isMainActivity
            activityName = cycle.curPageName
            onCreateBegin = cycle.onCreateBegin
            onCreateEnd = cycle.onCreateEnd
            onStartBegin = cycle.onStartBegin
            onStartEnd = cycle.onStartEnd
            onResumeBegin = cycle.onResumeBegin
            onResumeEnd = cycle.onResumeEnd
            onWindowFocus = cycle.onWindowFocus
            tag = launchTag
            name = launchName
            level = "info"
            startTime = ApplicationInfo.appAttachBegin
            // The trace spans appAttachBegin to onResumeBegin, while the slow-launch check
            // measures up to onResumeEnd.
            endTime = cycle.onResumeBegin
            pageObject = cycle.pageObject
            page = rootName
            appState = LifecycleManager.getForegroundState()
            launchComponentName = LaunchTracker.getLaunchComponentName()
            launchMethodName = LaunchTracker.getLaunchMethodName()
            launchCheckType = LaunchModeMonitor.checkColdStartMismatch()
            launchReferrer = ApplicationInfo.launchReferrer
        }
        //reset all launch-related attributes after calling getters
        LaunchTracker.resetLaunchInfo()

        // Must run before the callback check: a launch relabelled warm here no longer triggers
        // the launch callback.
        checkSlowLaunch(data)
        //notify the callback for launches still below warm launch type
        if (data.launchType < LaunchMode.WARM_LAUNCH.value) {
            callback?.onLaunchByName(data.launchComponentName, data.launchMethodName)
        }

        // The event is reported whatever the launch type; the debug view receives the trace only
        // once ApmContext is initialized.
        EventCenter.instance.reportEvent(data)
        if (ApmContext.isInitialized) {
            DebugView.api().put("startup", data)
        }
    }

    fun reportStartupInfo(hashCode: Int) {
        // If no cycle is recorded for this code, nothing is cleared and isReported stays
        // unchanged.
        val pageCycle = MonitorMeta.pageCycle[hashCode] ?: return
        // Readiness is decided on the caller's thread; only the send and the cleanup run on the IO
        // dispatcher.
        if (isLaunchReady()) {
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    // The trace is sent through a fresh instance; the captured pageCycle stays
                    // valid even though the map is cleared right after.
                    StartupReporter().sendStartupEvent(pageCycle)
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        } else {
            // Not ready: the records are dropped without any event, yet the launch still counts as
            // reported.
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        }
    }

    private fun resolveColdLaunchType() {
        val previous = LaunchModeMonitor.getInitialLaunchModeValue()
        // Example: an initial mode of first launch after update becomes the
        // first-cold-launch-after-update value; any other initial mode stays a plain cold launch.
        ApplicationInfo.launchType = when (previous) {
            LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION.value -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_INSTALLATION.value
            LaunchMode.FIRST_LAUNCH_AFTER_UPDATE.value -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_UPDATE.value
            else -> LaunchMode.COLD_LAUNCH.value
        }
    }

    /**
     * Example: splashEndTime 1800 and appAttachBegin 1000 give 800; without a splash, the previous
     * splashDuration is kept.
     */
    fun calculateSplashDuration() {
        if (ApplicationInfo.hasSplash) {
            ApplicationInfo.splashDuration =
                ApplicationInfo.splashEndTime - ApplicationInfo.appAttachBegin
        }
    }

}
