package com.dalveren.react_lib.core;

/**
 * Deferred start-up work (AppIdleHelper): starts the report timers of the statistics tracker.
 */
public class StatsInitTask extends AbstractEventListener {

    @Override
    public void execute(String name) {
        ApmEventTrackerManager.getInstance().initTimers();
    }
}
