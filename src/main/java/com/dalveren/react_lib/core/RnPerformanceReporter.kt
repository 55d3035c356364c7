/*
 * Turns a PageMetrics snapshot into one of several record types and adds it to RnPageCache, which
 * keeps page-cost, login-to-first-page (two formats) and render records apart. Every record gets
 * level "info", a tag from the *_TYPE constants and a name made of a prefix plus the page name.
 * Most paths also stamp the current foreground state from LifecycleManager, but the V2 login path
 * does not. The methods do not depend on each other, so callers pick the one that matches the
 * metric they have.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.react.page.monitor.meta.RnPageCache

/**
 * rn性能监控上报
 */
object RnPerformanceReporter {

    /**
     * Each prefix is joined directly to a page name to build record names, so RN_RENDER_PREFIX and
     * page "home" give "rn_render_home".
     */
    const val LOGIN_TO_FIRST_PAGE_PREFIX = "performance_login_to_first_page_"
    const val LOGIN_TO_FIRST_PAGE_V2_PREFIX = "performance_login_to_first_page_v2_"
    const val PERFORMANCE_TYPE = "performance"
    const val RN_RENDER_AUTO_TYPE = "rn_render_auto"
    const val RN_RENDER_PREFIX = "rn_render_"
    const val RN_RENDER_TYPE = "rn_render"

    const val PAGE_PREFIX = "page_"

    /**
     * Copies one page's costs into a fresh record so the cache does not hold on to the live
     * metrics. A missing PageCostInfo leaves the copy's fields at their defaults.
     */
    fun cachePageInfo(cycle: PageMetrics) {
        val info = PageCostInfo()
        // Fields are copied one by one, so a field added to PageCostInfo is not cached unless it
        // is also copied here.
        cycle.costInfo<PageCostInfo>()?.let { c ->
            info.pageName = c.pageName; info.pageTag = c.pageTag; info.pageType = c.pageType
            info.pageExtra = c.pageExtra; info.pageHierarchy = c.pageHierarchy; info.pageStartTime = c.pageStartTime
            info.appearTime = c.appearTime; info.onAppearTime = c.onAppearTime; info.visibleStartTime = c.visibleStartTime
            info.idleHandlerEnd = c.idleHandlerEnd; info.isTestVersion = c.isTestVersion
            info.tuDuration = c.tuDuration; info.appearDuration = c.appearDuration; info.lDuration = c.lDuration
            info.auDuration = c.auDuration; info.nDuration = c.nDuration; info.buDuration = c.buDuration
            info.ftDuration = c.ftDuration; info.nrDuration = c.nrDuration; info.saDuration = c.saDuration
            info.totalMemory = c.totalMemory; info.largeMemoryClass = c.largeMemoryClass; info.availMemory = c.availMemory
            info.usedMemory = c.usedMemory; info.javaHeap = c.javaHeap; info.nativeHeap = c.nativeHeap
            info.codeMemory = c.codeMemory; info.stackMemory = c.stackMemory; info.graphicsMemory = c.graphicsMemory
            info.privateOtherMemory = c.privateOtherMemory
        }
        // With no PageCostInfo, Kotlin's nullable toString gives the literal "null", and the name
        // below becomes "page_null".
        info.page = cycle.costInfo<PageCostInfo>()?.pageName.toString()

        info.level = "info"
        info.tag = RN_RENDER_AUTO_TYPE
        info.name = PAGE_PREFIX + cycle.costInfo<PageCostInfo>()?.pageName

        // Without a TraceTask, start and end fall back to 0 and pageObject falls back to null.
        info.startTime = if (cycle.costInfo<TraceTask>() != null) cycle.costInfo<TraceTask>()!!.startTime else 0
        info.endTime = if (cycle.costInfo<TraceTask>() != null) cycle.costInfo<TraceTask>()!!.endTime else 0
        info.pageObject = if (cycle.costInfo<TraceTask>() != null) cycle.costInfo<TraceTask>()!!.pageObject else null
        info.appState = LifecycleManager.getForegroundState()
        RnPageCache.addCostRecord(info)
    }

    fun cacheLoginToFirstPage(cycle: PageMetrics) {
        // 登录 到首页render时间
        val startInfo = ReactPageInfo().apply {
            beforeInit = cycle.startTime
            appState = LifecycleManager.getForegroundState()
            preload = cycle.preload
            level = "info"
            tag = PERFORMANCE_TYPE
            name = "$LOGIN_TO_FIRST_PAGE_PREFIX${cycle.pageName}"
            page = cycle.pageName
            endTime = cycle.endTime
            // startTime here holds a duration, not a timestamp: firstPageTime 9000 and startTime
            // 6500 give 2500, while beforeInit keeps the raw start.
            startTime = cycle.firstPageTime - cycle.startTime
        }
        RnPageCache.addLoginRenderRecord(startInfo)
    }

    /**
     * Uses the same duration rule as cacheLoginToFirstPage, but builds a TraceTask that carries
     * cycle.data and sets neither preload nor foreground state.
     */
    fun cacheLoginToFirstPageV2(cycle: PageMetrics) {
        val info = TraceTask().apply {
            page = cycle.pageName
            level = "info"
            tag = PERFORMANCE_TYPE
            name = "$LOGIN_TO_FIRST_PAGE_V2_PREFIX${cycle.pageName}"
            endTime = cycle.endTime
            startTime = cycle.firstPageTime - cycle.startTime
            data = cycle.data
        }
        RnPageCache.addLoginRenderV2Record(info)
    }

    /**
     * type is stored on the record and also decides how startTime is derived from the costs copied
     * from cycle.
     */
    fun cacheRnRender(type: String, cycle: PageMetrics) {
        val info = ReactPageMetrics().apply {
            setLcpCost(cycle.lcpCost)
            setInteractiveCost(cycle.interactiveCost)
            setRnRenderData(cycle.rnRenderData)
            setPagePath(cycle.pageName)
            setLoginToHomePageInteractiveCostTime(cycle.loginToHomePageInteractiveCostTime)
            page = cycle.pageName
            pageObject = cycle.pageObject
            level = "info"
            tag = RN_RENDER_TYPE
            name = "${RN_RENDER_PREFIX}${cycle.pageName}"
            // The end time is the clock at call time, not cycle.endTime, so derived start times
            // are relative to when this method runs.
            endTime = System.currentTimeMillis()
            setType(type)
            // Matching is exact and case-sensitive ("Interactive" is capitalised). Any other type
            // leaves startTime unset. For "lcp", an end of 5000 and lcpCost 1200 give 3800.
            // "extraPerformance" stores the end timestamp itself.
            when (type) {
                "lcp" -> startTime = endTime - getLcpCost()
                "Interactive" -> startTime = endTime - getInteractiveCost()
                "loginToHomePageInteractiveCostTime" -> startTime =
                    endTime - getLoginToHomePageInteractiveCostTime()
                "extraPerformance" -> startTime = endTime
            }
            setAppState(LifecycleManager.getForegroundState())
        }
        RnPageCache.addRenderRecord(info)
    }
}
