package com.dalveren.react_lib.core;

import java.util.Locale;

/** Duration labels of the media picker. */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * A video duration in ms as mm:ss. Seconds round down below minMs and up above maxMs, so a clip
     * outside the allowed range never reads as inside it (2.9s with a 3s minimum shows 00:02).
     */
    public static String formatDuration(long durationMs, long minMs, long maxMs) {
        double seconds = durationMs / 1000.0;
        long s = durationMs < minMs ? (long) Math.floor(seconds)
                : durationMs > maxMs ? (long) Math.ceil(seconds) : Math.round(seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Whole seconds of a duration in ms (rounded down). */
    public static long toSeconds(long durationMs) {
        return durationMs / 1000;
    }
}
