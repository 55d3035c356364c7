/*
 * Turns activity lifecycle callbacks into one PageMetrics2 record per activity, keyed by the
 * activity's hashCode in ModuleRegistry2.registry. onCreateBegin creates the record and a fresh
 * span map, and marks that activity as launchMode. onDraw and onWindowFocusChanged use launchMode
 * because they receive no activity. Start and resume callbacks add timestamps, and onResumeEnd
 * decides slow loading and may fetch looper history on the IO dispatcher. onPauseEnd derives
 * durations and hands the record to ActivityReporter. Activities whose simple class name is in
 * excludedActivityNames are ignored by every callback that receives an activity.
 */
package com.dalveren.apm.activity.monitor.lifecycle

import android.app.Activity
import android.os.Looper
import com.dalveren.apm.activity.reporter.ActivityReporter
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.react_lib.core.ActivityLifecycleListener3
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ModuleRegistry2
import com.dalveren.react_lib.core.PageMetrics2
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

object AsmLifecycle : ActivityLifecycleListener3 {

  const val TAG = "ActivityLoadingMonitor"

  /**
   * Holds unqualified class names, because the callbacks compare them with javaClass.simpleName.
   * ActivityModule.setWhitelist fills it.
   */
  val excludedActivityNames = ArrayList<String>()

  override fun onCreateBegin(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    // The same key indexes both registry maps, so a second onCreateBegin with this hashCode
    // replaces the earlier record and empties its span map.
    val code = activity.hashCode()
    ModuleRegistry2.launchMode = code
    ModuleRegistry2.nestedRegistry.put(code, HashMap())
    val metrics = PageMetrics2().apply {
      isCreated = true
      onCreateBegin = time
      // initBegin uses wall-clock millis so it can pair with initEnd, which onStartEnd sets with
      // the same clock.
      initBegin = System.currentTimeMillis()
    }
    ModuleRegistry2.registry.put(code, metrics)
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(TAG, "Record onCreateBegin: ${activity.javaClass.simpleName}")
    }
  }

  override fun onCreateEnd(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      if (isCreated) {
        this.onCreateEnd = time
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onCreateEnd: ${activity.javaClass.simpleName}")
        }
      }
    }
  }

  override fun onDraw(time: Long) {
    ModuleRegistry2.registry[ModuleRegistry2.launchMode]?.apply {
      // Only the first draw after creation is stored, and it is credited to whichever activity
      // launchMode currently names.
      if (isCreated && onFirstDraw == 0L) {
        onFirstDraw = time
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "First onDraw in: $curPageName")
        }
      }
    }
  }

  override fun onPauseBegin(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      // This has no isCreated check. If it never ran, onPauseEnd stamps disappearBegin itself,
      // which makes disappearTime near 0.
      disappearBegin = System.currentTimeMillis()
    }
  }

  override fun onPauseEnd(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(TAG, "onActivityPaused: ${activity.javaClass.simpleName}")
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      if (disappearBegin == 0L) {
        disappearBegin = System.currentTimeMillis()
      }
      disappearEnd = System.currentTimeMillis()
      // startTime runs from resume start to the end of the pause. For example, appearBegin 1000
      // and disappearEnd 5000 give 4000.
      disappearTime = disappearEnd - disappearBegin

      startTime = disappearEnd - appearBegin
      // This runs on every pause of the activity, not only the first, and passes the registry key.
      ActivityReporter.reportActivityInfo(activity.hashCode())
    }
  }

  override fun onResumeBegin(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      if (isCreated) {
        this.onResumeBegin = time
        // appearBegin is wall-clock and pairs with appearEnd in onResumeEnd and disappearEnd in
        // onPauseEnd.
        this.appearBegin = System.currentTimeMillis()
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onResumeBegin: ${activity.javaClass.simpleName}")
        }
      }
    }
  }

  override fun onResumeEnd(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      // isResumed lets only the first resume after creation be measured. Later resumes keep these
      // values, but they still refresh appearBegin in onResumeBegin.
      if (isCreated && !isResumed) {
        this.isResumed = true
        this.curPageName = LifecycleManager.resumedActivityName
        this.onResumeEnd = time
        // For example, onCreateBegin 200 and onResumeEnd 900 give 700. That is above the default
        // threshold of 500, so isSlowLoading is true. A parsedThreshold in the activity report
        // config replaces 500.
        val costTime = this.onResumeEnd - onCreateBegin
        val config = ApmContext.config.reportConfigs["activity"]
        this.isSlowLoading = costTime > (config?.parsedThreshold ?: 500).toLong()
        this.appearEnd = System.currentTimeMillis()
        this.appearTime = appearEnd - appearBegin
        this.pageObject = WeakReference(activity)
        this.page = EventCenter.getCurrentPage()
        this.from = EventCenter.getPageId()
        val enable = this.isSlowLoading && ApmContext.isLooperTaskEnabled("activity")
        // The fetch runs on the IO dispatcher, so looperRunningInfo is written later than the rest
        // of this block. Its window is create-to-resume plus 10, for example 700 + 10 = 710 ms.
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
          if (enable) {
            // attach the main looper's messages to a slow page load
            looperRunningInfo = LooperMonitor.fetch(
              looper = Looper.getMainLooper(),
              fetchPending = false,
              rangeMs = this@apply.onResumeEnd - this@apply.onCreateBegin + 10,
              fetchFat = false
            )
          }
        }
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onResumeEnd: ${activity.javaClass.simpleName}")
        }
      }
    }
  }

  override fun onStartBegin(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      if (isCreated) {
        this.onStartBegin = time
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onStartBegin: ${activity.javaClass.simpleName}")
        }
      }
    }
  }

  override fun onStartEnd(activity: Activity, time: Long) {
    if (excludedActivityNames.contains(activity.javaClass.simpleName)) {
      return
    }
    ModuleRegistry2.registry[activity.hashCode()]?.apply {
      if (isCreated) {
        this.onStartEnd = time
        // initTime spans from onCreateBegin's wall-clock stamp to the end of onStart. For example,
        // 1000 and 1350 give 350.
        this.initEnd = System.currentTimeMillis()
        this.initTime = initEnd - initBegin
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onStartEnd: ${activity.javaClass.simpleName}")
        }
      }
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {
    ModuleRegistry2.registry[ModuleRegistry2.launchMode]?.apply {
      // Only the first focus change after creation is stored, whether focus was gained or lost. It
      // is credited to launchMode's page.
      if (isCreated && onWindowFocus == 0L) {
        onWindowFocus = time
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "Record onWindowFocusChanged: $curPageName")
        }
      }
    }
  }
}
