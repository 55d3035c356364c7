package com.dalveren.react_lib.core;

/**
 * The name most callers use for the event tracker (same "StatisticsManager" tag): getInstance hands
 * out the one ApmEventTrackerManager, so its buckets, timings and strategies are shared.
 */
public class StatisticsManager {

    public static ApmEventTrackerManager getInstance() {
        return ApmEventTrackerManager.getInstance();
    }
}
