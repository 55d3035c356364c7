package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback event-center reporter while none is adapted: runs are only logged.
 */
public class EventCenterDefaultHandler implements CaseRunReporter {
    public static final String TAG = "EventCenterDefaultHandler";

    @Override
    public void report(RunEvent runEvent) {
        AdapterCore.getLogHandler().d(TAG, "report " + (runEvent == null ? null : runEvent.getName()));
    }

    @Override
    public String getRunName() {
        return "";
    }

    @Override
    public String getRunId() {
        return "";
    }

    @Override
    public String getPageId() {
        return "";
    }
}
