package com.dalveren.react_lib.core

import java.lang.ref.WeakReference

/** One React page's load timings, gathered by ActivityLoadingMonitor2 and read by RnPerformanceReporter. */
class PageMetrics {
    var pageName = ""
    var pageObject: WeakReference<Any>? = null
    var loginToHomePageInteractiveCostTime = 0L
    var interactiveCost = 0L
    var lcpCost = 0L
    var rnRenderData = ""
    /** Login-to-render cost; with [firstPageTime] (render end) it gives the render start. */
    var startTime = 0L
    var firstPageTime = 0L
    var endTime = 0L
    var preload = 0
    var data: Any? = null
    private var costInfo: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> costInfo(): T? = costInfo as T?
    fun setPageCostInfo(info: PageCostInfo) { costInfo = info }
    fun setPath(path: String) { pageName = path }
    fun setPageRef(ref: WeakReference<Any>) { pageObject = ref }
    fun setInteractiveCostTime(cost: Long) { loginToHomePageInteractiveCostTime = cost }
    fun setRenderCostTime(cost: Long) { startTime = cost }
    fun setRenderEndTime(time: Long) { firstPageTime = time }
    fun setMonitorStartTime(time: Long) { endTime = time }
    fun setPreloadAlias(alias: Int) { preload = alias }
    fun setRenderData(renderData: Any?) { data = renderData }
}
