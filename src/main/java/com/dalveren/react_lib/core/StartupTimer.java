package com.dalveren.react_lib.core;

import android.os.SystemClock;

/**
 * Measures the cold start: begin() when the Application attaches, end() when the launch tasks
 * are started, reportIdle() when the first screen goes idle.
 */
public final class StartupTimer {

    public static final String TAG = "StartupTimer";

    public static volatile long beginTime;
    public static volatile long endTime;
    public static volatile long idleTime;

    private StartupTimer() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static void begin() {
        beginTime = now();
    }

    public static void end() {
        endTime = now();
        AdapterCore.getLogHandler().i(TAG, "application start cost " + (endTime - beginTime) + "ms");
    }

    public static void reportIdle() {
        idleTime = now();
        AdapterCore.getLogHandler().i(TAG, "first idle after " + (idleTime - beginTime) + "ms");
    }
}
