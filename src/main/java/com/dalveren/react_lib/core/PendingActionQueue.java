package com.dalveren.react_lib.core;

/**
 * Holds the one action waiting for the login result (LoginInterceptor replays its held route from
 * it) and hands the result to it.
 */
public class PendingActionQueue {

    private static final PendingActionQueue INSTANCE = new PendingActionQueue();

    private volatile LoginResultListener listener;

    public static PendingActionQueue getInstance() {
        return INSTANCE;
    }

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }
}
