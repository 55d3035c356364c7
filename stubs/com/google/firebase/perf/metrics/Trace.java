/*
 * Stand-in for Firebase Performance Monitoring's Trace (Google's SDK is not served here): a named
 * span with counters and attributes kept in memory; nothing is uploaded. Called members only.
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    public final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        if (startTime >= 0 && stopTime < 0) {
            stopTime = System.currentTimeMillis();
        }
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Long old = metrics.get(metricName);
        metrics.put(metricName, (old == null ? 0 : old) + incrementBy);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
