/*
 * Process-wide static holder for a config snapshot, a list of runtime listeners and a task
 * executor that is created lazily. The listener list is only created by the first addListener
 * call, so getListeners returns null until a listener has been added.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class RuntimeRegistry {
    public static ConfigSnapshot config;
    public static List<RuntimeListener> listeners;
    public static TaskExecutor executor;

    public static void addListener(RuntimeListener runtimeListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(runtimeListener);
    }

    /**
     * Synchronized so that concurrent first callers get one shared executor, which wraps a
     * single-thread Executor.
     */
    public static synchronized TaskExecutor getExecutor() {
        if (executor == null) {
            executor = new TaskExecutor(Executors.newSingleThreadExecutor());
        }
        return executor;
    }

    public static List<RuntimeListener> getListeners() {
        return listeners;
    }

    public static ConfigSnapshot getConfig() {
        return config;
    }

    public static void setConfig(ConfigSnapshot configSnapshot) {
        config = configSnapshot;
    }
}
