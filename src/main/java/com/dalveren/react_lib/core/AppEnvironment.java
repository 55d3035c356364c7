package com.dalveren.react_lib.core;

/**
 * Where SDK code reaches the app it runs in.
 */
public final class AppEnvironment {

    private AppEnvironment() {
    }

    public static AppManager getAppManager() {
        return AppManager.getInstance();
    }
}
