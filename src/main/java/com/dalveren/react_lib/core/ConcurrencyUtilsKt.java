/*
 * Shared constants for concurrency code: sentinel markers reachable through getters, integer
 * status codes, and conversions between milliseconds and nanoseconds.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ConcurrencyUtilsKt {
    @NotNull
    public static final Sentinel REMOVED_TASK_MARKER = new Sentinel("REMOVED_TASK");

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;

    /**
     * Largest millisecond count whose nanosecond product still fits in a long; millisToNanos
     * saturates at this bound.
     */
    public static final long MAX_SAFE_SECONDS = Long.MAX_VALUE / 1000000L;

    @NotNull
    public static final Sentinel CLOSED_EMPTY_MARKER = new Sentinel("CLOSED_EMPTY");
    public static final long NANOS_PER_MILLI = 1000000L;


    public static final long MAX_UNLIMITED_COUNT = 4611686018427387903L;


    @NotNull
    public static final Sentinel getClosedEmptyMarker() {
        return CLOSED_EMPTY_MARKER;
    }

    @NotNull
    public static final Sentinel getRemovedTaskMarker() {
        return REMOVED_TASK_MARKER;
    }

    public static final long nanosToMillis(long nanos) {
        return nanos / NANOS_PER_MILLI;
    }

    public static final long millisToNanos(long millis) {
        // Non-positive input gives 0, 5 gives 5,000,000, and anything at or above MAX_SAFE_SECONDS
        // gives Long.MAX_VALUE instead of overflowing.
        return (millis > 0L ? (millis >= MAX_SAFE_SECONDS ? Long.MAX_VALUE : millis * NANOS_PER_MILLI) : 0L);
    }

}
