package com.dalveren.react_lib.core;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

/**
 * What a TaskScheduler records of one task of a launch graph: the time of each state
 * (1 queued, 2 running, 3 completed), its dependencies, whether the start waits for it and its thread.
 */
public class TaskStats {
    public final Task5 task;
    public SparseArray<Long> timings = new SparseArray<>();
    public Set<String> tags = new HashSet<>();
    public boolean persistent;
    public String group;

    public TaskStats(Task5 task) {
        this.task = task;
    }

    public boolean isSuccess() {
        return task.state >= 3;
    }
}
