package com.dalveren.react_lib.core;

import java.util.Set;

/**
 * Timing record of a launch task, saved as JSON for the start-up monitor.
 */
public class TaskRecord {
    public String name;
    public String taskName;
    public boolean persistent;
    public boolean isMainThread;
    public Set<String> tags;
    public Set<String> dependencies;
    public String group;
    public String threadName;
    public long startTime;
    public long waitTime;
    public long runTime;
    public long costTime;
    public long endTime;
    public long finishTime;
}
