/*
 * Keeps named integer counts in one static concurrent map, so every instance, including the
 * holder's singleton, shares the same counters. A tag that was never set up reads as 0, and
 * increment creates its counter on first use.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CounterRegistry {
    /**
     * Static, so the counts belong to the process and not to any one instance.
     */
    public static final ConcurrentHashMap<String, AtomicInteger> counters = new ConcurrentHashMap<>();

    public int getCount(String tag) {
        final AtomicInteger count = counters.get(tag);
        return count != null ? count.get() : 0;
    }

    public void increment(String tag) {
        // putIfAbsent keeps the first AtomicInteger when threads race, so the counter read back on
        // the next line is the one every thread increments.
        counters.putIfAbsent(tag, new AtomicInteger(0));
        final AtomicInteger Int = counters.get(tag);
        Int.incrementAndGet();
    }

    public static class SingletonHolder {
        public static final CounterRegistry INSTANCE = new CounterRegistry();

        public static CounterRegistry get() {
            return INSTANCE;
        }
    }

    public static CounterRegistry getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Hands out the live shared map, so changes made through it affect every caller.
     */
    public ConcurrentHashMap<String, AtomicInteger> getCounters() {
        return counters;
    }

    public void initCounter(String tag) {
        counters.putIfAbsent(tag, new AtomicInteger(0));
    }
}
