package com.dalveren.react_lib.core;

import android.view.View;

/**
 * The props and the command of the render monitor view that PerformanceViewManagerDelegate
 * routes to its manager.
 */
public interface PerformanceViewManagerInterface<T extends View> {
    void setLcpTime(T view, double value);

    void setPagePath(T view, String value);

    void setNavigationStart(T view, double value);

    void setInteractive(T view, boolean value);

    void reportExtraPerformanceData(T view, String data);
}
