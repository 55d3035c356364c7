package com.dalveren.react_lib.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of ResultTask's shared pool: background priority, not daemon.
 */
public class TaskThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "result-task-" + threadNumber.getAndIncrement());
        t.setDaemon(false);
        t.setPriority(Thread.MIN_PRIORITY + 1);
        return t;
    }
}
