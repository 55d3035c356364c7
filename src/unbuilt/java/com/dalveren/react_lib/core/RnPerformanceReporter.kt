package com.dalveren.react_lib.core

import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.react.page.monitor.meta.RnPageCache

/**
 * rn性能监控上报
 */
object RnPerformanceReporter {

    /**
     * Names are this prefix plus the page name, e.g. page "home" gives
     * "performance_login_to_first_page_home".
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
     * metrics. A missing PageCostInfo leaves costs null and flags false.
     */
    fun cachePageInfo(cycle: PageMetrics) {
        val info = PageCostInfo()
        info.pagePath = cycle.costInfo<PageCostInfo>()?.pagePath
        info.cost2 = cycle.costInfo<PageCostInfo>()?.cost2
        info.cost3 = cycle.costInfo<PageCostInfo>()?.cost3
        info.cost4 = cycle.costInfo<PageCostInfo>()?.cost4
        info.cost5 = cycle.costInfo<PageCostInfo>()?.cost5
        info.cost6 = cycle.costInfo<PageCostInfo>()?.cost6
        info.cost7 = cycle.costInfo<PageCostInfo>()?.cost7
        info.cost8 = cycle.costInfo<PageCostInfo>()?.cost8
        info.cost9 = cycle.costInfo<PageCostInfo>()?.cost9
        info.cost10 = cycle.costInfo<PageCostInfo>()?.cost10
        info.cost11 = cycle.costInfo<PageCostInfo>()?.cost11
        info.cost12 = cycle.costInfo<PageCostInfo>()?.cost12
        info.cost13 = cycle.costInfo<PageCostInfo>()?.cost13
        info.cost14 = cycle.costInfo<PageCostInfo>()?.cost14
        info.cost15 = cycle.costInfo<PageCostInfo>()?.cost15
        info.cost16 = cycle.costInfo<PageCostInfo>()?.cost16
        info.cost17 = cycle.costInfo<PageCostInfo>()?.cost17
        info.cost18 = cycle.costInfo<PageCostInfo>()?.cost18
        info.cost19 = cycle.costInfo<PageCostInfo>()?.cost19
        info.cost20 = cycle.costInfo<PageCostInfo>()?.cost20
        info.cost21 = cycle.costInfo<PageCostInfo>()?.cost21
        info.cost22 = cycle.costInfo<PageCostInfo>()?.cost22
        info.cost23 = cycle.costInfo<PageCostInfo>()?.cost23
        info.flag24 = cycle.costInfo<PageCostInfo>()?.flag24 ?: false
        info.flag25 = cycle.costInfo<PageCostInfo>()?.flag25 ?: false
        // Kotlin's toString on a null receiver gives the text "null", so this is never null.
        info.text26 = cycle.costInfo<PageCostInfo>()?.text26.toString()
        info.page = cycle.costInfo<PageCostInfo>()?.pagePath.toString()

        info.level = "info"
        info.tag = RN_RENDER_AUTO_TYPE
        // With no path the name becomes "page_null".
        info.name = PAGE_PREFIX + cycle.costInfo<PageCostInfo>()?.pagePath

        info.cost = if (cycle.costInfo<PageCostInfo>() != null) cycle.costInfo<TraceTask>()!!.startTimeMillis else 0
        // Without a TraceTask, end time is 0 and no page object is kept.
        info.endTime = if (cycle.costInfo<TraceTask>() != null) cycle.costInfo<TraceTask>()!!.endTimeMillis else 0
        info.pageObject = if (cycle.costInfo<TraceTask>() != null) cycle.costInfo<TraceTask>()!!.pageObject else null
        // These three costs fall back to 0 when PageCostInfo is absent.
        info.cost27 =
            if (cycle.costInfo<PageCostInfo>() != null) cycle.costInfo<PageCostInfo>()!!.cost27 else 0
        info.cost28 =
            if (cycle.costInfo<PageCostInfo>() != null) cycle.costInfo<PageCostInfo>()!!.cost28 else 0
        info.cost29 =
            if (cycle.costInfo<PageCostInfo>() != null) cycle.costInfo<PageCostInfo>()!!.cost29 else 0
        info.appState = LifecycleManager.getForegroundState()
        RnPageCache.addCostRecord(info)
    }

    /**
     * Time from startTime to the first page, e.g. start 1000 and first page 3500 give a cost of
     * 2500.
     */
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
            cost = cycle.firstPageTime - cycle.startTime
        }
        RnPageCache.addLoginRenderRecord(startInfo)
    }

    /**
     * Same cost as cacheLoginToFirstPage, but it also carries cycle.data and goes to the V2 store
     * under its own prefix.
     */
    fun cacheLoginToFirstPageV2(cycle: PageMetrics) {
        val info = TraceTask().apply {
            page = cycle.pageName
            level = "info"
            tag = PERFORMANCE_TYPE
            name = "$LOGIN_TO_FIRST_PAGE_V2_PREFIX${cycle.pageName}"
            endTime = cycle.endTime
            cost = cycle.firstPageTime - cycle.startTime
            data = cycle.data
        }
        RnPageCache.addLoginRenderV2Record(info)
    }

    fun cacheRnRender(type: String, cycle: PageMetrics) {
        val info = ReactPageMetrics().apply {
            lcpCost = cycle.lcpCost
            interactiveCost = cycle.interactiveCost
            rnRenderData = cycle.rnRenderData
            pagePath = cycle.pageName
            loginToHomePageInteractiveCostTime = cycle.loginToHomePageInteractiveCostTime
            page = cycle.pageName
            pageObject = cycle.pageObject
            level = "info"
            tag = RN_RENDER_TYPE
            name = "${RN_RENDER_PREFIX}${cycle.pageName}"
            // The end is stamped now, at caching time, not taken from the metrics.
            endTime = System.currentTimeMillis()
            setType(type)
            // Matching is exact and case-sensitive ("Interactive" is capitalised). Any other type
            // leaves cost unset. For "lcp", an end of 5000 and lcpCost 1200 give 3800.
            // "extraPerformance" stores the end timestamp itself.
            when (type) {
                "lcp" -> cost = endTimeMillis - lcpCost
                "Interactive" -> cost = endTimeMillis - interactiveCost
                "loginToHomePageInteractiveCostTime" -> cost =
                    endTimeMillis - loginToHomePageInteractiveCostTime
                "extraPerformance" -> cost = endTimeMillis
            }
            appState = LifecycleManager.getForegroundState()
        }
        RnPageCache.addRenderRecord(info)
    }
}
