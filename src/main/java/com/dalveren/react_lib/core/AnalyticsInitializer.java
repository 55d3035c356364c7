package com.dalveren.react_lib.core;

/**
 * Holds the analytics endpoints set at start (AppDelegate.initSdks): the primary one and the one
 * used when it cannot be reached.
 */
public class AnalyticsInitializer {

    public static volatile AnalyticsReporter primary;
    public static volatile AnalyticsReporter secondary;

    public static void init(AnalyticsReporter primaryReporter, AnalyticsReporter secondaryReporter) {
        primary = primaryReporter;
        secondary = secondaryReporter;
        AdapterCore.getLogHandler().d("AnalyticsInitializer", "analytics endpoints set");
    }
}
