package com.dalveren.react_lib.core;

import android.os.SystemClock;

/**
 * Marks the start of the launch task graph (AppDelegate.initLaunchTasks), so the time from the
 * Application start to the launch tasks can be read; whether the task records are kept is the
 * switch of AppLoggerHub.
 */
public class StartupMonitor {

    public static final String TAG = "StartupMonitor";

    public static volatile long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        AdapterCore.getLogHandler().i(TAG, "launch tasks start " + (startTime - StartupTimer.beginTime)
                + "ms after attach, task monitor " + AppLoggerHub.getInstance().isEnabled());
    }
}
