/*
 * Immutable pair of timeUs and position, equal only when both fields match; ZERO is a shared
 * instance with both at 0.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public final class SeekPosition {

    public static final SeekPosition ZERO = new SeekPosition(0, 0);

    public final long timeUs;

    public final long position;


    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeekPosition other = (SeekPosition) obj;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        // Each long is cast to its low 32 bits before mixing with 31, so values differing only
        // above bit 31 hash alike, while equal objects still always hash alike.
        int result = (int) timeUs;
        result = 31 * result + (int) position;
        return result;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }

}
