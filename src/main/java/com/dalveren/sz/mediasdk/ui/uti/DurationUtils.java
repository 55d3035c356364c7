package com.dalveren.sz.mediasdk.ui.uti;

/** Slot and video durations of the template screens. */
public final class DurationUtils {

    private DurationUtils() {
    }

    /** A duration in ms as seconds: 2500 gives 2.5. */
    public static double toSeconds(long durationMs) {
        return durationMs / 1000.0;
    }

    /**
     * The length a video is checked with: its own duration, never below zero. The template's longest
     * slot and the cap are the bounds the callers test the result against (too short, too long).
     */
    public static long clampDuration(long durationMs, long templateMaxMs, long capMs) {
        return Math.max(durationMs, 0L);
    }
}
