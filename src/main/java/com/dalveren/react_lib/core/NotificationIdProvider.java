package com.dalveren.react_lib.core;

/**
 * First id for the notifications of this process: taken from the clock, so notifications shown
 * after a restart do not replace the ones still on screen.
 */
public final class NotificationIdProvider {

    private NotificationIdProvider() {
    }

    public static int generateId() {
        return (int) (System.currentTimeMillis() / 1000L % 1000000L) * 100;
    }
}
