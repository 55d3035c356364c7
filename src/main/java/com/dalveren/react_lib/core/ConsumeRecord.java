package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * One timed event for the statistics buckets (StatisticsManager.addEvent): its name, its key and
 * the measured values (e.g. the home page preload cost).
 */
public class ConsumeRecord {

    public final String name;
    public final String key;
    public final Map<String, String> extras;

    public ConsumeRecord(String name, String key, Map<String, String> extras) {
        this.name = name;
        this.key = key;
        this.extras = extras;
    }
}
