/*
 * Implements AnalyticsLogger without a backend of its own. The four Bundle-based calls pass this
 * handler, the event name and the bundle to separate BundleReporter static helpers, and toParams
 * turns a Bundle into a Map through the same class. The four Map-based calls ignore both arguments
 * and only write a fixed info line under TAG through AdapterCore's log handler.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import java.util.Map;

public class DefaultEventReportHandler implements AnalyticsLogger {
    /**
     * Tag for each info line that the Map-based methods write; the message text differs per
     * method, but the params are never included.
     */
    public static final String TAG = "DefaultEventReportHandler";
    @Override
    public void logEvent(String event, Bundle params) {
        BundleReporter.reportBundle(this, event, params);
    }

    @Override
    public void logScreenView(String event, Bundle params) {
        BundleReporter.trackBundle(this, event, params);
    }

    @Override
    public void logError(String event, Bundle params) {
        BundleReporter.logBundle(this, event, params);
    }

    @Override
    public void logAction(String event, Bundle params) {
        BundleReporter.recordBundle(this, event, params);
    }

    @Override
    public void logEventParams(String event, Map<String, String> params) {
        AdapterCore.getLogHandler().i(TAG, "default report fatal event");
    }

    @Override
    public void logTrace(String event, Map<String, String> params) {
        AdapterCore.getLogHandler().i(TAG, "default report error event");
    }

    @Override
    public Map toParams(Bundle bundle) {
        return BundleReporter.bundleToMap(this, bundle);
    }

    @Override
    public void logUserProperty(String event, Map<String, String> params) {
        AdapterCore.getLogHandler().i(TAG, "default report info event");
    }

    @Override
    public void setUserProperty(String event, Map<String, String> params) {
        AdapterCore.getLogHandler().i(TAG, "default report warning event");
    }
}
