/*
 * Accepts a target object and a boolean in two static methods whose bodies do nothing.
 */
package com.dalveren.react_lib.core;

public final class PlayerFlags {

    // Both methods are intentionally empty.
    public static void setFlag(com.google.android.exoplayer2.j.b target, boolean enabled) {
    }

    public static void setOverride(com.google.android.exoplayer2.j.b target, boolean enabled) {
    }
}
