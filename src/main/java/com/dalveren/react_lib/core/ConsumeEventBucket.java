package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one event type of ApmEventTrackerManager, with the report URL (its name) and the
 * strategy type (its value; 1 is scheduled reporting). Added records wait until prepareRecords
 * moves them into the list that is sent; clearRecords drops that list after a successful send.
 */
public class ConsumeEventBucket {

    private final List<ConsumeRecord> pending = new ArrayList<>();
    private final List<ConsumeRecord> records = new ArrayList<>();
    private String name;
    private int value;

    /**
     * With a quota above zero, reaching it sends the buckets at once (quota reporting).
     */
    public void addRecord(ConsumeRecord record, int quota) {
        int size;
        synchronized (this) {
            pending.add(record);
            size = pending.size() + records.size();
        }
        if (quota > 0 && size >= quota) {
            ApmEventTrackerManager.getInstance().reportImmediately();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getReportUrl() {
        return name;
    }

    public int getType() {
        return value;
    }

    public synchronized void prepareRecords() {
        records.addAll(pending);
        pending.clear();
    }

    public synchronized List<ConsumeRecord> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized void clearRecords() {
        records.clear();
    }
}
