package com.dalveren.react_lib.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one worker thread of the log reporter: work handed to onLog runs there in order, one at a time. */
public final class LogThread {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LogThread");
        thread.setDaemon(true);
        return thread;
    });

    private LogThread() {
    }

    public static void onLog(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
