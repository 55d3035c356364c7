package com.dalveren.react_lib.core;

/**
 * Order of launch tasks released together: the higher level (waitingCount) first.
 */
public class TaskComparator {
    public static int compare(Task5 a, Task5 b) {
        return Integer.compare(b.waitingCount, a.waitingCount);
    }
}
