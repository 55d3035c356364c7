package com.dalveren.react_lib.core;

/**
 * Logging and app-state access for the app-wide helpers: the logger is the one adapted into
 * AdapterCore; the app state holds the last state the app reported ("background" or "").
 */
public final class LogProvider {

    private static final AppState APP_STATE = new AppState();

    private LogProvider() {
    }

    public static Logger13 getLogger() {
        return AdapterCore.getLogHandler();
    }

    public static Logger13 getLogHandler() {
        return AdapterCore.getLogHandler();
    }

    public static AppState getAppState() {
        return APP_STATE;
    }

    /** The app's last reported state. */
    public static final class AppState {
        private volatile String state = "";

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
