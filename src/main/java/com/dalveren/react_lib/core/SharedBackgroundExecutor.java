package com.dalveren.react_lib.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor (one daemon thread, scheduled so callers may delay work).
 */
public final class SharedBackgroundExecutor {

    private static volatile ExecutorService executor;

    private SharedBackgroundExecutor() {
    }

    public static ExecutorService get() {
        if (executor == null) {
            synchronized (SharedBackgroundExecutor.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadScheduledExecutor(r -> {
                        Thread t = new Thread(r, "shared-background");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return executor;
    }
}
