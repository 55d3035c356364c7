/*
 * Records named custom timing spans, plus one custom end mark, against the page that
 * ModuleRegistry2.launchMode points at. That is the activity most recently seen by
 * AsmLifecycle.onCreateBegin. All three methods are synchronized on this object, and each returns
 * silently when that page has no metrics or span map. Spans live in the page's nested map, keyed
 * by msg, and begin and end may arrive in either order.
 */
package com.dalveren.apm.activity.monitor

import android.annotation.SuppressLint
import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CustomizedMessage
import com.dalveren.react_lib.core.ModuleRegistry2

@SuppressLint("ViewConstructor")
object ActivityLoadingMonitor {

  const val TAG = "ActivityLoadingMonitor"

  @Synchronized
  fun endActivityLoading() {
    // Only the first call after creation stamps customizedActivityEnd. After that, the flag also
    // stops begin and end from opening new spans.
    val pageMetrics = ModuleRegistry2.registry[ModuleRegistry2.launchMode] ?: return
    if (pageMetrics.isCreated && !pageMetrics.isCustomizedActivityEnded) {
      pageMetrics.customizedActivityEnd = SystemClock.elapsedRealtime()
      pageMetrics.isCustomizedActivityEnded = true
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "customizedActivityEnd")
      }
    }
  }

  @Synchronized
  fun begin(msg: String) {
    val pageMetrics = ModuleRegistry2.registry[ModuleRegistry2.launchMode] ?: return
    val registry = ModuleRegistry2.nestedRegistry[ModuleRegistry2.launchMode] ?: return
    // A new span opens only while the page is created and not custom-ended. The second branch
    // skips the ended check, so it can still fill a 0 begin on a span that end opened first. A
    // begin that is already set is never overwritten.
    if (!registry.keys.contains(msg) && pageMetrics.isCreated && !pageMetrics.isCustomizedActivityEnded) {
      registry[msg] = CustomizedMessage().apply {
        begin = SystemClock.elapsedRealtime()
        this.msg = msg
      }
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "customizedBegin: $msg")
      }
    } else if (registry.keys.contains(msg) && registry[msg]?.begin == 0L) {
      registry[msg]?.begin = SystemClock.elapsedRealtime()
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "customizedBegin: $msg")
      }
    }
  }

  @Synchronized
  fun end(msg: String) {
    val pageMetrics = ModuleRegistry2.registry[ModuleRegistry2.launchMode] ?: return
    val registry = ModuleRegistry2.nestedRegistry[ModuleRegistry2.launchMode] ?: return
    // Mirrors begin. A span first seen here gets only its end time, and a later begin fills in the
    // other half.
    if (!registry.keys.contains(msg) && pageMetrics.isCreated && !pageMetrics.isCustomizedActivityEnded) {
      registry[msg] = CustomizedMessage().apply {
        end = SystemClock.elapsedRealtime()
        this.msg = msg
      }
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "customizedEnd: $msg")
      }
    } else if (registry.keys.contains(msg) && registry[msg]?.end == 0L) {
      registry[msg]?.end = SystemClock.elapsedRealtime()
      if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "customizedEnd: $msg")
      }
    }
  }
}
