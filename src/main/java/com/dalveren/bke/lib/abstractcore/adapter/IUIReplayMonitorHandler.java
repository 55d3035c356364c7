package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * UI replay monitor slot of AdapterCore: when a page monitor starts and ends, how it reports and
 * at which sample rate.
 */
public interface IUIReplayMonitorHandler {

    enum StartStrategy { ONCE }

    enum EndStrategy { END_PAGE_MONITOR }

    enum ReportStrategy { PAGE_MONITOR_REPORT }

    void startMonitor(int bizType, String page);

    void stopMonitor(int bizType, String page);

    ReportStrategy getReportStrategy();

    EndStrategy getEndStrategy();

    StartStrategy getStartStrategy();

    float getSampleRate();

    /** The page monitor of the page under this root view tag has ended. */
    default void reportMonitorEvent(int rootTag, String page) {  }
}
