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
import com.dalveren.react_lib.core.ApmScope
import com.dalveren.react_lib.core.AppLaunchTrace
import com.dalveren.react_lib.core.LaunchCallback
import com.dalveren.react_lib.core.toJsonObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StartupReporter {

    companion object {
        const val slowLaunchEvent: String = "android_launch_time_too_long"
        const val launchTag = "android-launch"
        const val launchName = "launch"
        const val rootName = "root"
        var callback: LaunchCallback? = null
    }

    private val mutex by LazyFactory.create { Mutex() }

    /**
     * Overwrites launchType with the monitor's current value, refined further for cold launches.
     * Warm and hot are always ready; any other type is not.
     */
    private fun isLaunchReady(): Boolean {
        ApplicationInfo.launchType = LaunchModeMonitor.getLaunchModeValue()
        //if current launch is cold
        if (ApplicationInfo.launchType == LaunchMode.COLD_LAUNCH.getValue()) {
            //tell first launch after installation or update apart from a plain cold launch
            resolveColdLaunchType()
            //a cold launch needs all application time points
            if (ApplicationInfo.appAttachBegin > 0 && ApplicationInfo.appAttachEnd > 0 && ApplicationInfo.appCreateBegin > 0 && ApplicationInfo.appCreateEnd > 0) {
                return true
            }
        } else if (
            ApplicationInfo.launchType == LaunchMode.WARM_LAUNCH.getValue()
                    || ApplicationInfo.launchType == LaunchMode.HOT_LAUNCH.getValue()
        ) {
            return true
        }

        return false
    }

    /**
     * A launch below warm whose resume end comes more than 10000 after attach begin is relabelled
     * warm, e.g. attach 1000 and resume end 12500 give 11500.
     */
    private fun checkSlowLaunch(data: AppLaunchTrace) {
        //launch type below warm launch && launch time > 10s, considered as abnormal scenario
        if (data.getLaunchType() < LaunchMode.WARM_LAUNCH.getValue() &&
            (data.getActivityResumeEnd() - data.getAppAttachBegin()) > 10000
        ) {
            ApmLogger.warn(launchTag, "launch time is too long ${data.toJsonObject()}")
            data.setLaunchType(LaunchMode.WARM_LAUNCH.getValue())
            AdapterCore.getLogHandler().logEvent(slowLaunchEvent)
        }
    }

    private fun sendStartupEvent(cycle: PageCycle) {
        // Values are copied into the trace before LaunchTracker is reset below, so its getters
        // still return this launch's data.
        val data = AppLaunchTrace().apply {
            setLaunchType(ApplicationInfo.launchType)
            setAppAttachBegin(ApplicationInfo.appAttachBegin)
            setAppAttachEnd(ApplicationInfo.appAttachEnd)
            setAppCreateBegin(ApplicationInfo.appCreateBegin)
            setAppCreateEnd(ApplicationInfo.appCreateEnd)
            setCustomizedAppEnd(ApplicationInfo.customizedAppEnd)
            setHasSplash(ApplicationInfo.hasSplash)
            setSplashDuration(ApplicationInfo.splashDuration)

            setMainActivity(cycle.isMainActivity)
            setActivityName(cycle.curPageName)
            setActivityCreateBegin(cycle.onCreateBegin)
            setActivityCreateEnd(cycle.onCreateEnd)
            setActivityStartBegin(cycle.onStartBegin)
            setActivityStartEnd(cycle.onStartEnd)
            setActivityResumeBegin(cycle.onResumeBegin)
            setActivityResumeEnd(cycle.onResumeEnd)
            setActivityWindowFocus(cycle.onWindowFocus)

            setTag(launchTag)
            setName(launchName)
            setLevel("info")
            setStartTime(ApplicationInfo.appAttachBegin)
            // The event ends at resume begin, while the slow check measures to resume end.
            setEndTime(cycle.onResumeBegin)
            setPageObject(cycle.pageObject)
            setPage(rootName)
            setAppState(LifecycleManager.getForegroundState())

            setLaunchComponentName(LaunchTracker.getLaunchComponentName())
            setLaunchMethodName(LaunchTracker.getLaunchMethodName())
            setLaunchCheckType(LaunchModeMonitor.checkColdStartMismatch())

            setLaunchReferrer(ApplicationInfo.launchReferrer)
        }
        //reset all launch-related attributes after calling getters
        LaunchTracker.resetLaunchInfo()

        // Must run before the callback check: a launch relabelled warm here no longer triggers
        // onSlowLaunch.
        checkSlowLaunch(data)
        //notify the callback for launches still below warm launch type
        if (data.getLaunchType() < LaunchMode.WARM_LAUNCH.getValue()) {
            callback?.onSlowLaunch(data.getLaunchComponentName(), data.getLaunchMethodName())
        }

        EventCenter.instance.reportEvent(data)
        if (ApmContext.isDebug()) {
            DebugView.getPanel().record("startup", data)
        }
    }

    fun reportStartupInfo(hashCode: Int) {
        // Nothing is reported or cleared when this page has no recorded cycle.
        val pageCycle = MonitorMeta.pageCycle[hashCode] ?: return
        if (isLaunchReady()) {
            // The cycle was fetched above, so clearing the map afterwards does not affect the
            // event being sent.
            ApmScope.launch(ApmDispatchers.background) {
                mutex.withLock {
                    StartupReporter().sendStartupEvent(pageCycle)
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        } else {
            // A launch that is not ready is dropped without an event, but the map is still cleared
            // and isReported set.
            ApmScope.launch(ApmDispatchers.background) {
                mutex.withLock {
                    MonitorMeta.pageCycle.clear()
                    MonitorMeta.isReported = true
                }
            }
        }
    }

    /**
     * Only the initial mode can mark a first launch after installation or update; any other value
     * stays a plain cold launch.
     */
    private fun resolveColdLaunchType() {
        val previous = LaunchModeMonitor.getInitialLaunchModeValue()
        ApplicationInfo.launchType = when (previous) {
            LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION.getValue() -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_INSTALLATION.getValue()
            LaunchMode.FIRST_LAUNCH_AFTER_UPDATE.getValue() -> LaunchMode.FIRST_COLD_LAUNCH_AFTER_UPDATE.getValue()
            else -> LaunchMode.COLD_LAUNCH.getValue()
        }
    }

    /**
     * Only computed when there is a splash and measured from app attach, e.g. attach 1000 and
     * splash end 3500 give 2500.
     */
    fun calculateSplashDuration() {
        if (ApplicationInfo.hasSplash) {
            ApplicationInfo.splashDuration =
                ApplicationInfo.splashEndTime - ApplicationInfo.appAttachBegin
        }
    }

}
