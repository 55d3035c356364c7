package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Sends the report command's events through the app's event reporter: urgent ones at once, the
 * others with the next batch.
 */
public class SentryReporter2 implements ReportCmdHandler.ReportInterface {

    @Override
    public void reportBatch(String event, int level, Map<String, String> map) {
        AdapterCore.getEventReportHandler().report(event, map);
    }

    @Override
    public void reportNormal(String event, int level, Map<String, String> map) {
        AdapterCore.getEventReportHandler().report(event, map);
    }

    @Override
    public void reportUrgent(String event, int level, Map<String, String> map) {
        AdapterCore.getEventReportHandler().reportImmediately(event, map);
    }
}
