package com.dalveren.react_lib.core

/**
 * The React page load module: page timings reported by the RN container.
 */
interface PageMonitor : BaseModuleApi {
    fun setLoginTime(time: Long)
    fun onRenderStart(pageObject: Any, path: String, time: Long)
    fun onPageDataString(pageObject: Any, path: String, data: String)
    fun onLoadStart(pageObject: Any, path: String, time: Long)
    fun onLoadEnd(pageObject: Any, path: String, time: Long)
    fun reportRenderEnd(path: String, loginToRenderEndTime: Long, monitorStart: Long)
    fun reportPageData(path: String, data: Any?, loginToRenderEndTime: Long, monitorStart: Long)
    fun reportLoginToHomeInteractive(activity: android.app.Activity, path: String, time: Long)
    fun reportInteractiveCost(activity: android.app.Activity, path: String, cost: Long)
    fun reportLcpCost(activity: android.app.Activity, path: String, cost: Long)
    fun reportExtraData(activity: android.app.Activity, path: String, data: String)
}
