/*
 * Collects page timing metrics in TimingRecorder's shared map, keyed by path.hashCode(), and
 * passes each PageMetrics to an RnPerformanceReporter cache before removing its entry. For
 * login-to-home timing, recordLoginToHomePageBegin must run first: it sets the start time for both
 * interactive and render. recordInteractiveEnd and recordLoginToRenderEnd then work out their
 * costs from that start. Each reporting method uses the same get-or-create step: read the entry,
 * store a new PageMetrics if it is missing, then read it again.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import com.dalveren.apm.base.log.ApmLogState
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
internal object ActivityLoadingMonitor2 {
  const val interactiveKey = "Interactive"
  const val loginToHomeInteractiveCostKey = "loginToHomePageInteractiveCostTime"

  const val extraPerformanceKey = "extraPerformance"
  const val lcpKey = "lcp"
  const val logTag = "ActivityLoadingMonitor"
  /**
   * Path of the last login-to-render report; it is set only after caching in
   * recordLoginToRenderEnd.
   */
  @JvmField
  var lastPath = ""

  @Synchronized
  fun recordPageData(pageObject: Any, path: String, data: String) {
  }

  @Synchronized
  fun reportPageData(path: String, data: PageCostInfo?) {
    // A null PageCostInfo returns at once, with nothing logged or stored.
    if (data == null) {
      return
    }
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(logTag, "onRnPageData, RnPageData = $data")
    }
    // Keys are hash codes, so two paths with the same hash share one PageMetrics entry.
    var pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
    if (pageMetrics == null) {
      TimingRecorder.metricsMap()[path.hashCode()] = PageMetrics()
      pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
    }
    pageMetrics?.let {
      it.setPageCostInfo(data)
      it.setPath(path)
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(logTag, "onRnPageData, doReport")
      }
      RnPerformanceReporter.cachePageInfo(it)
      // The entry is removed after caching, so the next report for this path starts with a new
      // PageMetrics.
      TimingRecorder.metricsMap().remove(path.hashCode())
    }
  }

  @Synchronized
  fun recordRenderStart(pageObject: Any, path: String, time: Long) {
  }

  fun recordInteractiveEnd(pageObject: Any, path: String, time: Long) {
    // The end time is stored before it is checked, so it stays recorded even when the check below
    // rejects it.
    TimingRecorder.setInteractiveEndTime(time)
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(logTag, "Record onLoginToHomePageInteractiveEnd: $time")
    }
    // Both timestamps must be non-zero and the end must come after the begin. For example, begin
    // 1000 and end 1000 is rejected, while begin 1000 and end 1500 gives a cost of 500.
    if (TimingRecorder.interactiveEndTime() == 0L || TimingRecorder.interactiveBeginTime() == 0L ||
      TimingRecorder.interactiveEndTime() <= TimingRecorder.interactiveBeginTime()
    ) {
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(logTag, "loginToHomePageCostTime is invalid")
      }
    } else {
      var pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
      if (pageMetrics == null) {
        TimingRecorder.metricsMap()[path.hashCode()] = PageMetrics()
        pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
      }
      pageMetrics?.let {
        it.setInteractiveCostTime(TimingRecorder.interactiveEndTime() - TimingRecorder.interactiveBeginTime())
        it.setPath(path)
        // A WeakReference lets the page object be garbage-collected while the metrics are still
        // held.
        it.setPageRef(WeakReference(pageObject))
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(logTag, "onLoginToHomePageInteractiveEnd, doReport")
        }
        RnPerformanceReporter.cacheRnRender(loginToHomeInteractiveCostKey, it)
        TimingRecorder.metricsMap().remove(path.hashCode())
        // The interactive times are reset only after a valid report; a rejected call leaves them
        // as they are.
        TimingRecorder.resetInteractive() // 重置
      }
    }
  }

  @Synchronized
  fun recordInteractiveStart(pageObject: Any, path: String, time: Long) {
  }

  fun recordLoginToHomePageBegin(time: Long) {
    // A single timestamp starts both the interactive and the render measurement.
    TimingRecorder.setInteractiveBeginTime(time)
    TimingRecorder.setRenderBeginTime(time)
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(logTag, "Record onLoginToHomePageBegin: $time")
    }
  }

   fun recordLoginToRenderEnd(
    path: String,
    data: Any?,
    loginToRenderEndTime: Long,
    monitorStart: Long,
  ) {
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(logTag, "Record onLoginToRenderEnd: $loginToRenderEndTime")
    }
    // The call is accepted only while the recorder's monitor start is zero and render begin is
    // set, and both the end and monitorStart must come after render begin. For example, begin
    // 1000, end 1800 and monitorStart 1200 give a render cost of 800.
    if (loginToRenderEndTime != 0L && monitorStart != 0L && TimingRecorder.monitorStartTime() == 0L &&
      TimingRecorder.renderBeginTime() != 0L && loginToRenderEndTime > TimingRecorder.renderBeginTime() &&
      monitorStart > TimingRecorder.renderBeginTime()
    ) {
      TimingRecorder.setRenderEndTime(loginToRenderEndTime)
      TimingRecorder.setMonitorStartTime(monitorStart)
      var pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
      if (pageMetrics == null) {
        TimingRecorder.metricsMap()[path.hashCode()] = PageMetrics()
        pageMetrics = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
      }
      pageMetrics?.let {
        it.setRenderCostTime(TimingRecorder.renderEndTime() - TimingRecorder.renderBeginTime())
        it.setRenderEndTime(TimingRecorder.renderEndTime())
        it.setMonitorStartTime(TimingRecorder.monitorStartTime())
        it.setPath(path)
        if (data is LoginToRenderData) {
          it.setPreloadAlias(data.preload)
        }

        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(logTag, "onLoginToRenderTime, doReport")
        }
        RnPerformanceReporter.cacheLoginToFirstPage(it)
        lastPath = path
        TimingRecorder.resetRender() // 清零
      }
      // lastPath was just set to path, so both branches act on the same entry. With data, the
      // PageMetrics already passed to cacheLoginToFirstPage is read again, given the render data,
      // cached for V2 and then removed.
      if(data == null){
        removeEntry(lastPath)
      } else {
        val pageMetrics2 = TimingRecorder.metricsMap()[path.hashCode()] as PageMetrics?
        pageMetrics2?.let {
          it.setRenderData(data)

          if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(logTag, "onLoginToRenderV2Time, doReport")
          }
          RnPerformanceReporter.cacheLoginToFirstPageV2(it)
          removeEntry(path)
        }
      }

    } else {
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(logTag, "loginToRenderEnd is invalid")
      }
    }
  }

  /**
   * Removes by hash code, to match how entries are stored.
   */
  fun removeEntry(path: String) {
    TimingRecorder.metricsMap().remove(path.hashCode())
  }

}
