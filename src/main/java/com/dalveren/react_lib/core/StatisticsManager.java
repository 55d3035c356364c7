package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the Activities the Application starts, by class name.
 */
public class StatisticsManager {

    public static final String TAG = "StatisticsManager";
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private final Map<String, AtomicInteger> activityStarts = new ConcurrentHashMap<>();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void startActivity(String className) {
        AtomicInteger count = activityStarts.get(className);
        if (count == null) {
            AtomicInteger fresh = new AtomicInteger();
            count = activityStarts.putIfAbsent(className, fresh);
            if (count == null) {
                count = fresh;
            }
        }
        AdapterCore.getLogHandler().d(TAG, "startActivity " + className + " #" + count.incrementAndGet());
    }
}
