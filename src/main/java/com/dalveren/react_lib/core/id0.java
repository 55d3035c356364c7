package com.dalveren.react_lib.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor (one daemon thread, scheduled so callers may delay work).
 */
public final class id0 {

    private static volatile ExecutorService executor;

    private id0() {
    }

    public static ExecutorService ˎ() {
        if (executor == null) {
            synchronized (id0.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadScheduledExecutor(r -> {
                        Thread t = new Thread(r, "id0-background");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return executor;
    }
}
