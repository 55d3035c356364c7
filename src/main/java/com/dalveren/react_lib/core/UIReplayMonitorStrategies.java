/*
 * Supplies fixed monitoring settings for a UI replay monitor handler: each method ignores its
 * handler argument, so null is accepted, and returns the same constant every call.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.abstractcore.adapter.IUIReplayMonitorHandler;

public final class UIReplayMonitorStrategies {

    public static IUIReplayMonitorHandler.StartStrategy getStartStrategy(IUIReplayMonitorHandler handler) {
        return IUIReplayMonitorHandler.StartStrategy.ONCE;
    }

    public static IUIReplayMonitorHandler.EndStrategy getEndStrategy(IUIReplayMonitorHandler handler) {
        return IUIReplayMonitorHandler.EndStrategy.END_PAGE_MONITOR;
    }

    public static IUIReplayMonitorHandler.ReportStrategy getReportStrategy(IUIReplayMonitorHandler handler) {
        return IUIReplayMonitorHandler.ReportStrategy.PAGE_MONITOR_REPORT;
    }

    /**
     * Always 700.0f for any handler.
     */
    public static float getThreshold(IUIReplayMonitorHandler handler) {
        return 700.0f;
    }
}
