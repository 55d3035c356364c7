/*
 * Returns one fixed time value, Long.MIN_VALUE + 1, whatever source is passed.
 */
package com.dalveren.react_lib.core;

import kotlin.time.TimeSource;

public final class TimeSentinel {
    public static long getUnsetTime(TimeSource source) {
        return -9223372036854775807L;
    }
}
