package com.dalveren.react_lib.core

@KeepMarker
class PageMonitorImpl : PageMonitor {
    override fun setReportInterval(interval: Long) {}
    override fun setReportCacheSize(size: Int) {}
    override fun setLoginTime(time: Long) {}
    override fun onRenderStart(pageObject: Any, path: String, time: Long) {}
    override fun onPageDataString(pageObject: Any, path: String, data: String) {}
    override fun onLoadStart(pageObject: Any, path: String, time: Long) {}
    override fun onLoadEnd(pageObject: Any, path: String, time: Long) {}
    override fun reportRenderEnd(path: String, loginToRenderEndTime: Long, monitorStart: Long) {}
    override fun reportPageData(path: String, data: Any?, loginToRenderEndTime: Long, monitorStart: Long) {}
    override fun reportLoginToHomeInteractive(activity: android.app.Activity, path: String, time: Long) {}
    override fun reportInteractiveCost(activity: android.app.Activity, path: String, cost: Long) {}
    override fun reportLcpCost(activity: android.app.Activity, path: String, cost: Long) {}
    override fun reportExtraData(activity: android.app.Activity, path: String, data: String) {}
}
