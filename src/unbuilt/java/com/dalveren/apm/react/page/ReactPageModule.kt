package com.dalveren.apm.react.page

import com.dalveren.apm.react.page.monitor.meta.RnPageCache
import com.dalveren.react_lib.core.ActivityLoadingMonitor2
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.ModuleApi
import com.dalveren.react_lib.core.PageCostInfo
import com.dalveren.react_lib.core.PageMonitor
import com.dalveren.react_lib.core.PollingSetting
import com.dalveren.react_lib.core.ReactPageProvider

/**
 * Forwards page monitoring calls to RnPageCache, PollingSetting and ActivityLoadingMonitor2.
 */
@ClassMarker3
internal class ReactPageModule : ModuleApi, PageMonitor {
    override fun install() {
        super.install()
    }

    override fun setEnabled(enable: Boolean) {
        RnPageCache.enabled = enable
    }

    override fun setReportInterval(interval: Long) {
        PollingSetting.setPollIntervalMs(interval)
    }

    override fun setReportCacheSize(size: Int) {
        // The value is only stored on RnPageCache here.
        RnPageCache.reportCacheSize = size
    }

    override fun setLoginTime(time: Long) {
        ActivityLoadingMonitor2.recordLoginToHomePageBegin(time)
    }

    override fun onRenderStart(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordInteractiveStart(pageObject, path, time)
    }

    override fun onPageDataString(pageObject: Any, path: String, data: String) {
        ActivityLoadingMonitor2.recordPageData(pageObject, path, data)
    }

    override fun onLoadStart(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordInteractiveEnd(pageObject, path, time)
    }

    override fun onLoadEnd(pageObject: Any, path: String, time: Long) {
        ActivityLoadingMonitor2.recordRenderStart(pageObject, path, time)
    }

    override fun onPageData(path: String, data: PageCostInfo?) {
        // A null cost info is dropped rather than reported.
        if (data == null) return
        ActivityLoadingMonitor2.reportPageData(path, data)
    }

    override fun taskFactory(): ConfigProvider3 {
        // Each call returns a new provider.
        return ReactPageProvider()
    }

    override fun reportRenderEnd(
        path: String,
        loginToRenderEndTime: Long,
        monitorStart: Long,
    ) {
        // Passes null in place of page data; reportPageData makes the same call with its data.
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
}
