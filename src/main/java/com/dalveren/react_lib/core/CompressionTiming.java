/*
 * Immutable pair of elapsed times in milliseconds, one for the whole compression and one for the
 * final merge, readable through the public final fields or the getters.
 */
package com.dalveren.react_lib.core;

/**
 * Time spent for overall compression process and the final merging.
 */
public class CompressionTiming {
    public final long compressionElapsedMs;
    public final long mergingElapsedMs;

    public CompressionTiming(long compressionElapsedMs, long mergingElapsedMs) {
        this.compressionElapsedMs = compressionElapsedMs;
        this.mergingElapsedMs = mergingElapsedMs;
    }

    /**
     * For values 1200 and 300 this gives "compressionElapsed=1200ms, mergingElapsed=300ms".
     */
    @Override
    public String toString() {
        return "compressionElapsed="
                + compressionElapsedMs
                + "ms, mergingElapsed="
                + mergingElapsedMs
                + "ms";
    }

    public long getCompressionElapsedMs() {
        return compressionElapsedMs;
    }

    public long getMergingElapsedMs() {
        return mergingElapsedMs;
    }
}
