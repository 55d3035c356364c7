package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/**
 * Supports seeking within the stream.
 */
public interface SeekMap {

    /**
     * Whether seeking is supported.
     *
     * @return True if seeking is supported, false otherwise.
     */
    boolean isSeekable();

    /**
     * Returns the duration of the stream.
     */
    long getDurationUs();

    /**
     * Obtains {@link SeekPoints} for the specified seek time.
     *
     * @param timeUs A seek time.
     * @return The corresponding seek points.
     */
    SeekPoints getSeekPoints(long timeUs);

    /**
     * Two {@link SeekPosition}s.
     */
    final class SeekPoints {

        /**
         * The {@link SeekPosition} that defines the first seek point.
         */
        public final SeekPosition first;
        /**
         * The {@link SeekPosition} that defines the second seek point.
         */
        public final SeekPosition second;

        /**
         * Creates a new instance in which {@code first} and {@code second} are the same {@link
         * SeekPosition}.
         *
         * @param position The position that defines the single seek point.
         */
        public SeekPoints(SeekPosition position) {
            // Both fields point to the same instance, so toString prints a single position.
            this(position, position);
        }

        /**
         * @param first  The {@link SeekPosition} that defines the first seek point.
         * @param second The {@link SeekPosition} that defines the second seek point.
         */
        public SeekPoints(SeekPosition first, SeekPosition second) {
            // Both positions are required: equals, hashCode and toString call methods on them
            // without null checks.
            this.first = Preconditions.checkNotNull(first);
            this.second = Preconditions.checkNotNull(second);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SeekPoints other = (SeekPoints) obj;
            // Compares by value and by order, so (a, b) does not equal (b, a).
            return first.equals(other.first) && second.equals(other.second);
        }

        @Override
        public int hashCode() {
            int result = first.hashCode();
            // For example, first hash 1 and second hash 2 give 31 * 1 + 2 = 33.
            result = 31 * result + second.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Prints "[p]" when both positions are equal and "[p, q]" otherwise.
            return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
        }

    }

    /**
     * A {@link SeekMap} for a non-seekable stream.
     */
    class UnseekableSeekMap implements SeekMap {

        public final long durationUs;
        public final SeekPoints seekPoints;

        /**
         * Equivalent to {@code UnseekableSeekMap(durationUs, 0)}.
         */
        public UnseekableSeekMap(long durationUs) {
            // A start position of 0 makes the seek point SeekPosition.ZERO.
            this(durationUs, 0);
        }

        /**
         * @param durationUs        The duration of the stream.
         * @param startPosition     The start position of the media.
         */
        public UnseekableSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A start position of 0 reuses the shared ZERO position. Any other value builds a
            // SeekPosition with 0 as its first argument.
            seekPoints = new SeekPoints(startPosition == 0 ? SeekPosition.ZERO :
                    new SeekPosition(0, startPosition));
        }

        @Override
        public boolean isSeekable() {
            // Seeking is never supported, whatever the duration.
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // timeUs is ignored; every call returns the points built once in the constructor.
            return seekPoints;
        }

    }

}
