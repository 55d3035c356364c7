/*
 * Singleton time source based on System.nanoTime, measured from startNanos, which is captured when
 * the class loads. Readings and marks wrap the elapsed nanoseconds through
 * ClockSource.Steady.Mark, while the elapsed and difference helpers delegate to LongMath.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@ApiMarker
@SinceVersion(version = "1.3")
public final class MonotonicClock implements ClockSource.MarkSource {
    @NotNull
    public static final MonotonicClock INSTANCE = new MonotonicClock();
    /**
     * Taken at class initialization, so every reading is relative to class load rather than to the
     * raw nanoTime origin.
     */
    public static final long startNanos = System.nanoTime();

    @Override
    @NotNull
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }

    public final long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public long read() {
        return ClockSource.Steady.Mark.rawReading(elapsedNanos());
    }

    @Override
    public ClockMark markNow() {
        return ClockSource.Steady.Mark.of(read());
    }

    public final long elapsedSince(long j) {
        return LongMath.elapsed(elapsedNanos(), j);
    }

    public final long diffDuration(long j, long j2) {
        return ClockSource.Steady.Mark.rawReading(LongMath.offset(j, j2));
    }

    public final long diffNanos(long j, long j2) {
        return LongMath.difference(j, j2);
    }
}
