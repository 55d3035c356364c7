package com.dalveren.apm.base.api.react.page

import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.ReportConfigApi
import com.dalveren.react_lib.core.RnPageData

/**
 * ReactPage API, should be referenced by interface [ReactPageApi].
 */
@SpearService
interface ReactPageApi : ReportConfigApi {
    /**
     * Begin takes only a time. The matching End also supplies the page object and path.
     */
    fun onLoginToHomePageInteractiveBegin(time: Long)

    fun onLoginToHomePageInteractiveEnd(pageObject: Any, path: String, time: Long)

    fun onLoginToRenderEnd(path: String, loginToRenderEndTime: Long, monitorStart: Long)

    /**
     * data is nullable here, while rnRenderData requires a non-null string.
     */
    fun rnPageData(path: String, data: RnPageData?)

    fun rnRenderData(pageObject: Any, path: String, data: String)

    /**
     * lcp阶段耗时回调
     *
     * @param pageObject 页面对象
     * @param path 页面路径
     * @param time 耗时
     */
    fun lcpCost(pageObject: Any, path: String, time: Long)

    /**
     * 交互阶段耗时回调
     *
     * @param pageObject 页面对象
     * @param path 页面路径
     * @param time 耗时
     */
    fun interactiveCost(pageObject: Any, path: String, time: Long)
}
