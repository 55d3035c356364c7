package com.dalveren.react_lib.core;

/**
 * The default behaviour of UserSession's flags: one bit set per flag, kept for the process.
 */
public final class UserSessionDefaults {

    private static volatile int flags;

    private UserSessionDefaults() {
    }

    public static synchronized void setFlag(UserSession session, int bit, boolean value) {
        flags = value ? (flags | (1 << bit)) : (flags & ~(1 << bit));
    }
}
