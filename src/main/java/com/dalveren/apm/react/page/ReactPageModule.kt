/*
 * Connects the page monitor interface to shared static recorders and keeps no state of its own.
 * Setting calls write to RnPageCache and PollingSetting. Render and load timing callbacks pass
 * straight through to ActivityLoadingMonitor2. The interactive, LCP and extra-data reports each
 * build a PageMetrics and cache it with RnPerformanceReporter under a key for that kind of metric.
 */
package com.dalveren.apm.react.page

import android.app.Activity
import com.dalveren.apm.react.page.monitor.meta.RnPageCache
import com.dalveren.react_lib.core.ActivityLoadingMonitor2
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.PageCostInfo
import com.dalveren.react_lib.core.PageMetrics
import com.dalveren.react_lib.core.PageMonitor
import com.dalveren.react_lib.core.PollingSetting
import com.dalveren.react_lib.core.ReactPageProvider
import com.dalveren.react_lib.core.RnPerformanceReporter
import com.dalveren.react_lib.core.SwitchListener
import java.lang.ref.WeakReference

@ClassMarker3
internal class ReactPageModule : Installable, SwitchListener, PageMonitor {
    override fun install() {
        super.install()
    }

    override fun setEnabled(enable: Boolean) {
        // This flag decides whether RnPageCache.addCostRecord flushes EventCenter right after
        // storing each cost record.
        RnPageCache.enabled = enable
    }

    override fun setReportInterval(interval: Long) {
        PollingSetting.setPollIntervalMs(interval)
    }

    override fun setReportCacheSize(size: Int) {
        RnPageCache.reportCacheSize = size
    }

    override fun setLoginTime(time: Long) {
        ActivityLoadingMonitor2.recordLoginToHomePageBegin(time)
    }

    override fun onRenderStart(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordRenderStart(pageObject, path, time)
    }

    override fun onPageDataString(pageObject: Any, path: String, data: String) {
        ActivityLoadingMonitor2.recordPageData(pageObject, path, data)
    }

    override fun onLoadStart(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordInteractiveStart(pageObject, path, time)
    }

    override fun onLoadEnd(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordInteractiveEnd(pageObject, path, time)
    }

    override fun onPageData(path: String, data: PageCostInfo?) {
        // Null cost info is dropped without any report.
        if (data == null) return
        ActivityLoadingMonitor2.reportPageData(path, data)
    }

    override fun taskFactory(): ConfigProvider3 {
        // Each call returns a new provider, so callers do not share an instance.
        return ReactPageProvider()
    }

    override fun reportRenderEnd(
        path: String,
        loginToRenderEndTime: Long,
        monitorStart: Long,
    ) {
        // Render end and reportPageData use the same recorder; this path passes null where
        // reportPageData passes its data.
        ActivityLoadingMonitor2.recordLoginToRenderEnd(
            path,
            null,
            loginToRenderEndTime,
            monitorStart,
        )
    }

    override fun reportPageData(
        path: String,
        data: Any?,
        loginToRenderEndTime: Long,
        monitorStart: Long,
    ) {
        ActivityLoadingMonitor2.recordLoginToRenderEnd(
            path,
            data,
            loginToRenderEndTime,
            monitorStart,
        )
    }

    override fun reportLoginToHomeInteractive(activity: Activity, path: String, time: Long) {
        // Login-to-home interactive time is recorded as an interactive end, with the activity as
        // the page object.
        ActivityLoadingMonitor2.recordInteractiveEnd(activity, path, time)
    }

    /**
     * For example, cost 350 for path "cart" caches a PageMetrics with interactiveCost 350 and path
     * "cart" under the interactive key.
     */
    override fun reportInteractiveCost(activity: Activity, path: String, cost: Long) =
        cacheRender(ActivityLoadingMonitor2.interactiveKey, activity, path) { it.interactiveCost = cost }

    override fun reportLcpCost(activity: Activity, path: String, cost: Long) =
        cacheRender(ActivityLoadingMonitor2.lcpKey, activity, path) { it.lcpCost = cost }

    override fun reportExtraData(activity: Activity, path: String, data: String) =
        cacheRender(ActivityLoadingMonitor2.extraPerformanceKey, activity, path) { it.rnRenderData = data }

    /**
     * fill runs on a fresh PageMetrics before path and page are set, so each caller only sets its
     * own field. The activity is held through a WeakReference, so the cached metrics do not keep a
     * finished activity from being garbage collected.
     */
    private fun cacheRender(type: String, activity: Activity, path: String, fill: (PageMetrics) -> Unit) {
        val metrics = PageMetrics()
        fill(metrics)
        metrics.setPath(path)
        metrics.setPageRef(WeakReference(activity))
        RnPerformanceReporter.cacheRnRender(type, metrics)
    }
}
