package com.dalveren.react_lib.core;

import android.app.Application;

/**
 * Started between the two config loads of AppDelegate.initConfig: reads the cached default config
 * and the default store on a worker thread, so the default config load that follows finds them
 * loaded. Runs once per process.
 */
public class StartupPreloader {

    public static final String TAG = "StartupPreloader";

    public static final StartupPreloader INSTANCE = new StartupPreloader();

    public volatile boolean started;

    public static StartupPreloader getInstance() {
        return INSTANCE;
    }

    public synchronized void start(final Application application, final String scene) {
        if (started) {
            return;
        }
        started = true;
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                StorageManager2.getInstance().getDefaultMmkv();
                String cached = ConfigManager.getInstance().getCachedConfig(1);
                AdapterCore.getLogHandler().d(TAG, "preloaded for " + scene + ", cached default config "
                        + (cached == null ? 0 : cached.length()));
            }
        });
    }
}
