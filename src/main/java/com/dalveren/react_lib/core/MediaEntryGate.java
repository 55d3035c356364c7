package com.dalveren.react_lib.core;

/** Lets one media page open at a time: closed when the page is being opened. */
public final class MediaEntryGate {
    private static volatile boolean open = true;

    private MediaEntryGate() {
    }

    public static boolean isOpen() {
        return open;
    }

    public static void setOpen(boolean value) {
        open = value;
    }
}
