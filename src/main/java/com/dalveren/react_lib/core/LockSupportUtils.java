package com.dalveren.react_lib.core;

import java.util.concurrent.locks.LockSupport;

/** Utilities for {@link LockSupport}. */
@ProcessingMarker
@Keep3
public final class LockSupportUtils {

    /**
     * Durations above MAX_PARK_NANOS are clamped to it; zero or negative values pass through
     * unchanged.
     */
    public static void parkNanos(@MaybeNull2 Object blocker, long nanos) {
        LockSupport.parkNanos(blocker, Math.min(nanos, MAX_PARK_NANOS));
    }

    // Upper bound for the duration of a single park call
    public static final long MAX_PARK_NANOS = 2147483647999999999L;

}
