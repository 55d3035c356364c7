/*
 * Records startup lifecycle timestamps for activities into MonitorMeta.pageCycle, keyed by each
 * activity's hashCode, and decides the launch type in ApplicationInfo. A PageCycle entry is
 * created only by onCreateBegin (first non-splash activity), onStartBegin or onRestartBegin (hot
 * launch). The other callbacks fill fields on an existing entry and do nothing for untracked
 * activities. When the first activity reaches pause end or resume end, the splash duration is
 * computed and a coroutine on the IO dispatcher waits for the task gate before reporting.
 * onBackground clears the first-activity and reported flags and resets ApplicationInfo, so the
 * next return to the foreground is measured as a new launch.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import android.app.Activity
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import com.dalveren.apm.startup.monitor.meta.PageCycle
import com.dalveren.apm.startup.reporter.StartupReporter
import com.dalveren.react_lib.core.ActivityLifecycleListener3
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ReadyGates
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

/**
 * A single shared listener, so all activities write into the same MonitorMeta and ApplicationInfo
 * state.
 */
object AsmLifecycle : ActivityLifecycleListener3 {
    private const val TAG = "StartupLoadingMonitor"
    private const val STATE_FOREGROUND = "foreground"
    private const val STATE_BACKGROUND = "background"

    override fun onStartBegin(activity: Activity, at: Long) {
        val hashCode = activity.hashCode()
        MonitorMeta.let {
            // Still INIT and not reported means no onCreateBegin ran since the last reset, so the
            // activity already existed and this counts as a hot launch; any earlier entry for the
            // same hashCode is replaced.
            if (ApplicationInfo.launchType == LaunchMode.INIT.value && !it.isReported) {
                ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
                it.currentPageCode = hashCode
                val pageCycle = PageCycle()
                pageCycle.onStartBegin = at
                it.pageCycle[hashCode] = pageCycle
            }

            val pageCycle = it.pageCycle[hashCode]
            // Every tracked activity that reaches onStart overwrites firstActivityName and
            // firstActivityCode, so the last tracked page to start becomes the one whose pause or
            // resume triggers reporting.
            pageCycle?.let { pageEvent ->
                it.hasFirstActivity = true
                it.firstActivityName = activity.javaClass.simpleName
                it.firstActivityCode = hashCode
                // A restarted entry already got onStartBegin from onRestartBegin; skipping here
                // keeps that earlier restart time.
                if (!pageEvent.isRestarted) {
                    pageEvent.onStartBegin = at
                }

                if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(
                        TAG,
                        "Record onStartBegin: ${activity.javaClass.simpleName}"
                    )
                }
            }
        }
    }

    override fun onStartEnd(activity: Activity, time: Long) {
        val hashCode = activity.hashCode()
        MonitorMeta.pageCycle[hashCode]?.let { pageEvent ->
            if (!pageEvent.isRestarted) {
                pageEvent.onStartEnd = time
            }
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(
                    TAG,
                    "Record onStartEnd: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onResumeBegin(activity: Activity, time: Long) {
        val hashCode = activity.hashCode()
        // Not guarded, so each resume of a tracked page overwrites the previous onResumeBegin.
        MonitorMeta.pageCycle[hashCode]?.let { pageEvent ->
            pageEvent.onResumeBegin = time

            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(
                    TAG,
                    "Record onResumeBegin: ${activity.javaClass.simpleName}"
                )
            }
        }
    }

    override fun onPauseEnd(activity: Activity, time: Long) {
        val hashCode = activity.hashCode()
        MonitorMeta.let {
            it.pageCycle[hashCode]?.let { pageEvent ->
                pageEvent.curPageName = activity.javaClass.simpleName
                // A WeakReference lets the activity be collected even though the entry outlives
                // it.
                pageEvent.pageObject = WeakReference(activity)

                // Only the first activity triggers reporting; other tracked pages just keep their
                // name and reference.
                if (it.hasFirstActivity && it.firstActivityCode == hashCode) {
                    StartupReporter().calculateSplashDuration()
                    // Sets isMainActivity when the simple class name equals
                    // ApplicationInfo.mainName.
                    if (pageEvent.curPageName == ApplicationInfo.mainName) {
                        pageEvent.isMainActivity = true
                    }

                    // Each qualifying pause launches its own reporting coroutine, separate from
                    // the one started in onResumeEnd.
                    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                        // Wait for the gate before reporting the startup data.
                        ReadyGates.taskGate().await()
                        StartupReporter().reportStartupInfo(hashCode)
                    }
                }
            }
        }
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "onActivityPaused: ${activity.javaClass.simpleName}")
        }
    }

    override fun onResumeEnd(activity: Activity, time: Long) {
        // Splash Activity time-consuming monitoring
        if (isSplashActivity(activity)) {
            ApplicationInfo.splashEndTime = time
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(
                    TAG,
                    "Record SplashActivity onResumeEnd: ${activity.javaClass.simpleName}"
                )
            }
        }

        // First Activity time-consuming monitoring
        val hashCode = activity.hashCode()
        MonitorMeta.let {
            it.pageCycle[hashCode]?.let { pageEvent ->
                pageEvent.curPageName = activity.javaClass.simpleName
                pageEvent.onResumeEnd = time
                pageEvent.pageObject = WeakReference(activity)

                // Same reporting path as onPauseEnd, except that the coroutine below waits an
                // extra fixed delay before the gate.
                if (it.hasFirstActivity && it.firstActivityCode == hashCode) {
                    StartupReporter().calculateSplashDuration()
                    if (pageEvent.curPageName == ApplicationInfo.mainName) {
                        pageEvent.isMainActivity = true
                    }

                    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                        // Wait 10 seconds, then for the gate, before reporting the startup data.
                        delay(10000)
                        ReadyGates.taskGate().await()
                        StartupReporter().reportStartupInfo(hashCode)
                    }
                }

                if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(
                        TAG, "Record onResumeEnd: ${activity.javaClass.simpleName}"
                    )
                }
            }
        }
    }

    override fun onRestartBegin(activity: Activity, time: Long) {
        // Restart with the launch type still INIT and nothing reported marks a hot launch;
        // isRestarted stops onStartBegin and onStartEnd from overwriting the times set here and in
        // onRestartEnd.
        if (ApplicationInfo.launchType == LaunchMode.INIT.value) {
            MonitorMeta.let {
                if (!it.isReported) {
                    ApplicationInfo.launchType = LaunchMode.HOT_LAUNCH.value
                    val hashCode = activity.hashCode()
                    it.currentPageCode = hashCode
                    val pageCycle = PageCycle()
                    pageCycle.isRestarted = true
                    pageCycle.onStartBegin = time
                    it.pageCycle[hashCode] = pageCycle
                }
            }
        }

        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "Record onRestartBegin: ${activity.javaClass.simpleName}")
        }
    }

    override fun onRestartEnd(activity: Activity, time: Long) {
        val hashCode = activity.hashCode()
        MonitorMeta.pageCycle[hashCode]?.let { pageEvent ->
            pageEvent.onStartEnd = time
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "Record onRestartEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onCreateBegin(activity: Activity, createTime: Long) {
        val pageName: String = activity.javaClass.simpleName

        with(ApplicationInfo) {
            // Only the first create seen while launchReferrer is empty fills it; a null referrer
            // is stored as "unknown".
            if (launchReferrer.isEmpty()) {
                launchReferrer = activity.referrer?.toString() ?: "unknown"
                if (ApmLogger.level >= ApmLogState.INFO.value) {
                    ApmLogger.info(
                        TAG,
                        "first launch activity : $activity, referrer: $launchReferrer, " +
                                "action: ${activity.intent.action}"
                    )
                }
            }

            // A create seen while still INIT makes it a warm launch, and later onStartBegin or
            // onRestartBegin calls no longer switch it to hot, because they require INIT.
            if (launchType == LaunchMode.INIT.value && !MonitorMeta.isReported) {
                launchType = LaunchMode.WARM_LAUNCH.value
            }

            if (isSplashActivity(activity)) {
                // hasSplash guards the create time, so with several splash activities the first
                // one's onCreateBegin is kept.
                if (!hasSplash) {
                    splashCreateTime = createTime
                }
                hasSplash = true
                if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "Record SplashActivity onCreateBegin: $pageName")
                }
                // Returning here means splash activities never reach the PageCycle creation below.
                return
            }
        }

        // The entry is created only while no activity has been marked first by onStartBegin and
        // nothing has been reported since the last background.
        if (!isSplashActivity(activity) && !MonitorMeta.hasFirstActivity && !MonitorMeta.isReported) {
            val pageEvent = PageCycle()
            pageEvent.onCreateBegin = createTime
            val hashCode = activity.hashCode()
            MonitorMeta.currentPageCode = hashCode
            MonitorMeta.pageCycle[hashCode] = pageEvent
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "Record FirstMainActivity onCreateBegin: $pageName")
            }
        } else if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "$pageName not belong to splash or first")
        }
    }

    override fun onCreateEnd(activity: Activity, createTime: Long) {
        val hashCode = activity.hashCode()
        MonitorMeta.pageCycle[hashCode]?.let {
            it.onCreateEnd = createTime
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "Record onCreateEnd: ${activity.javaClass.simpleName}")
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean, at: Long) {
        MonitorMeta.let {
            // Uses currentPageCode rather than the window that changed focus, and keeps only the
            // first timestamp: 0L means unset, and hasFocus is not checked, so losing focus also
            // counts.
            val pageCycle = it.pageCycle[it.currentPageCode]
            if (pageCycle != null) {
                if (pageCycle.onWindowFocus == 0L) {
                    pageCycle.onWindowFocus = at
                    if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug(
                            TAG,
                            "Record onWindowFocusChanged: ${pageCycle.curPageName}"
                        )
                    }
                }
            }
        }
    }

    // The callback for the application entering the background.
    override fun onBackground(activity: Activity) {
        // Order matters: the background state is queued, all pending events are flushed, and only
        // then are the flags cleared so the next onCreateBegin or onStartBegin starts a fresh
        // measurement.
        reportAppState(activity, STATE_BACKGROUND)
        EventCenter.instance.reportAllNow()
        with(MonitorMeta){
            hasFirstActivity = false
            isReported = false
        }
        ApplicationInfo.reset()

        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "Application go back to the background")
        }
    }

    // The callback for the application entering the foreground.
    override fun onForeground(activity: Activity) {
        reportAppState(activity, STATE_FOREGROUND)
    }

    /**
     * mStartTime and mEndTime are read back to back, so the state event has a near-zero duration.
     */
    private fun reportAppState(activity: Activity, state: String) {
        val eventData = AppStateData().also {
            it.mStartTime = System.currentTimeMillis()
            it.mPage = EventCenter.instance.getCurrentPage()
            it.mPageObject = WeakReference(activity)
            it.mState = state
            it.mEndTime = System.currentTimeMillis()
        }

        EventCenter.instance.reportEvent(eventData)
    }

    private fun isSplashActivity(activity: Activity): Boolean {
        for (splash in ApplicationInfo.splashNames) {
            // Compares against the fully qualified class name, so an entry "com.x.SplashActivity"
            // matches class com.x.SplashActivity, while an entry of only "SplashActivity" does
            // not, because that shorter string cannot contain the longer full name.
            if (splash.contains(activity.javaClass.name)) {
                return true
            }
        }
        return false
    }
}
