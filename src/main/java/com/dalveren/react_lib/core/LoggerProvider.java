package com.dalveren.react_lib.core;

/**
 * Hands out the log handler adapted in AdapterCore.
 */
public final class LoggerProvider {

    private LoggerProvider() {
    }

    public static Logger13 getLogger() {
        return AdapterCore.getLogHandler();
    }

    public static Logger13 get() {
        return getLogger();
    }

    public static Logger13 getInstance() {
        return getLogger();
    }
}
