package com.dalveren.react_lib.core;

import android.app.Application;

/**
 * Marks the app initialized once the launch tasks have been handed out.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initApp(Application application) {
        AppInitState.initialized = true;
        AdapterCore.getLogHandler().i("AppInitializer", "initApp " + application.getPackageName());
    }
}
