/*
 * Implements ReactPageApi with empty bodies, so every page timing, render-data and
 * report-configuration call is accepted and dropped.
 */
package com.dalveren.apm.base.api.react.page

import com.dalveren.android.spear.SpearNoop
import com.dalveren.react_lib.core.RnPageData

/**
 * ReactPage default Implementation.
 */
@SpearNoop
class ReactPageNoop : ReactPageApi {
    /**
     * setReportInterval and setReportCacheSize come from ReportConfigApi; like the page callbacks,
     * they ignore their arguments.
     */
    override fun setReportInterval(interval: Long) {}
    override fun onLoginToHomePageInteractiveBegin(time: Long) {
    }

    override fun onLoginToHomePageInteractiveEnd(pageObject: Any, path: String, time: Long) {
    }

    override fun onLoginToRenderEnd(path: String, loginToRenderEndTime: Long, monitorStart: Long) {
    }

    override fun rnPageData(path: String, data: RnPageData?) {
    }

    override fun rnRenderData(pageObject: Any, path: String, data: String) {
    }

    override fun setReportCacheSize(size: Int) {
    }

    override fun lcpCost(pageObject: Any, path: String, time: Long) {
    }

    override fun interactiveCost(pageObject: Any, path: String, time: Long) {
    }
}
