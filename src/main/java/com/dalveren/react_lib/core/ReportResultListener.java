package com.dalveren.react_lib.core;

/**
 * Result of one event-center upload (EventCenterReporter.report).
 */
public interface ReportResultListener {
    void success();

    void fail();
}
