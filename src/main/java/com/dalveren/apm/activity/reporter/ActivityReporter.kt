/*
 * Turns the metrics collected for one page into a page-performance report, using two registries
 * keyed by the same hash code. reportActivityInfo looks up both entries and drops pages that never
 * started or finished loading. Otherwise it launches a coroutine that, under a shared mutex,
 * copies the nested values into the metrics, builds the report through recordActivity and removes
 * both entries.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.react_lib.core.ActivityPerformance
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.ModuleRegistry2
import com.dalveren.react_lib.core.PageMetrics2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ActivityReporter {

    private const val PAGE_TYPE = "page"
    private const val PAGE_PREFIX = "page_"

    /**
     * Created lazily through LazyFactory; both the cleanup block and the report block below lock
     * this same instance.
     */
    private val mutex by LazyFactory.create { Mutex() }

    /**
     * Copies the metrics into a new ActivityPerformance and tags it as a page event, with a name
     * made from the prefix and the page (page "home" gives "page_home"). It then passes the record
     * to ActivityCache.
     */
    private fun recordActivity(cycle: PageMetrics2) {
        val u = ActivityPerformance()
        u.currentPage = cycle.curPageName
        u.activityCreateBegin = cycle.onCreateBegin
        u.activityCreateEnd = cycle.onCreateEnd
        u.activityStartBegin = cycle.onStartBegin
        u.activityStartEnd = cycle.onStartEnd
        u.activityResumeBegin = cycle.onResumeBegin
        u.activityResumeEnd = cycle.onResumeEnd
        u.activityFirstDraw = cycle.onFirstDraw
        u.onWindowFocus = cycle.onWindowFocus
        u.isSlowLoading = cycle.isSlowLoading
        u.customizedInfo = cycle.customizedInfo
        u.customizedActivityEnd = cycle.customizedActivityEnd
        u.fragmentIds = emptyList()
        u.looperRunningInfo = cycle.looperRunningInfo
        u.startTime = cycle.appearBegin
        u.endTime = cycle.disappearEnd
        u.level = "info"
        u.name = PAGE_PREFIX + cycle.page
        u.tag = PAGE_TYPE
        u.page = cycle.page
        u.appearBegin = cycle.appearBegin
        u.appearEnd = cycle.appearEnd
        u.appearTime = cycle.appearTime
        u.initBegin = cycle.initBegin
        u.initEnd = cycle.initEnd
        u.initTime = cycle.initTime
        u.disappearBegin = cycle.disappearBegin
        // The metrics' disappearBegin is reset to 0 right after being copied, so a later read of
        // the same metrics object sees 0.
        cycle.disappearBegin = 0
        u.disappearEnd = cycle.disappearEnd
        u.disappearTime = cycle.disappearTime
        u.serverTime = cycle.startTime
        u.fromPage = cycle.from
        u.pageObject = cycle.pageObject
        u.appState = LifecycleManager.getForegroundState()

        ActivityCache.addRecord(u)

        val view = DebugView
        // Skipped until ApmContext is initialized, but the report above has already been queued
        // either way.
        if (ApmContext.isInitialized) {
            view.api().setStatus("activity", "<Page> " + u.currentPage)
        }
    }

    /**
     * Returns early if either registry lacks the hash code. Both entries are removed inside a
     * launched coroutine, so they may still be present when this method returns.
     */
    fun reportActivityInfo(hashCode: Int) {
        val rx = ModuleRegistry2.registry.get(hashCode)
        if (rx == null) {
            return
        }
        val map = ModuleRegistry2.nestedRegistry.get(hashCode)
        if (map == null) {
            return
        }

        // Pages that were never created or never finished loading are dropped without a report
        if (rx.onCreateBegin <= 0 || (rx.onResumeEnd <= 0 && rx.onFirstDraw <= 0 && rx.customizedActivityEnd <= 0)) {
            ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                mutex.withLock {
                    ModuleRegistry2.nestedRegistry.remove(hashCode)
                    ModuleRegistry2.registry.remove(hashCode)
                }
            }
            return
        }

        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            mutex.withLock {
                // The nested map's values are copied into a new list before the entry is removed,
                // so the report keeps them after cleanup.
                rx.customizedInfo = ArrayList(map.values)
                recordActivity(rx)
                ModuleRegistry2.registry.remove(hashCode)
                ModuleRegistry2.nestedRegistry.remove(hashCode)
            }
        }
    }
}
