/*
 * Static hook entry points that take a VideoPlayer; every method body is empty, so calls have no
 * effect.
 */
package com.dalveren.react_lib.core;

/**
 * No-op hooks.
 */
public final class EmptyHooks {

    public static void onCreate(VideoPlayer player) {
    }

    public static void setTimestamp(VideoPlayer player, long ms) {
    }

    public static void setEnabled(VideoPlayer player, boolean enable) {
    }
}
