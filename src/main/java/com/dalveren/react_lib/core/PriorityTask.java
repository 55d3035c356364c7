package com.dalveren.react_lib.core;

/** A task with a priority and its creation time, as the priority queue orders them. */
public abstract class PriorityTask implements Runnable {
    private final int priority;
    private final long timestamp = System.currentTimeMillis();

    public PriorityTask(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
