package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Information about a media track.
 */

public final class TrackInfo {

    /**
     * The type of a track.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface TrackTypeAnnotation {
    }

    /**
     * These are the values for trackType. TrackTypeAnnotation has SOURCE retention, so nothing
     * enforces them at runtime.
     */
    public static final int TRACK_TYPE_AUDIO = 0;
    public static final int TRACK_TYPE_VIDEO = 1;

    /**
     * The track identifier.
     */
    public final int trackId;
    /**
     * The type of the track.
     */
    public final int trackType;
    public final long durationUs;
    public final long timescale;
    public final long movieDurationUs;
    /**
     * The format.
     */
    public final Format format;
    /**
     * Stored as given; nothing checks it against segments.length.
     */
    public final int segmentCount;
    @Nullable
    public final TrackEncryptionBox[] segments;
    @Nullable
    public final long[] timestampsUs;
    @Nullable
    public final long[] sampleSizes;
    public final int nalLengthSize;

    /**
     * sampleSizes comes before timestampsUs here, the reverse of the field order. Both are long[],
     * so a swapped call still compiles.
     */
    public TrackInfo(
            int trackId,
            int trackType,
            long durationUs,
            long timescale,
            long movieDurationUs,
            Format format,
            int segmentCount,
            @Nullable TrackEncryptionBox[] segments,
            int nalLengthSize,
            @Nullable long[] sampleSizes,
            @Nullable long[] timestampsUs) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.movieDurationUs = movieDurationUs;
        this.format = format;
        this.segmentCount = segmentCount;
        this.segments = segments;
        this.nalLengthSize = nalLengthSize;
        this.timestampsUs = timestampsUs;
        this.sampleSizes = sampleSizes;
    }

    /**
     * Returns the segment with the given index, or null if there are no segments.
     *
     * @param index The index of the segment.
     * @return The segment with the given index, or null if there are no segments.
     */
    @Nullable
    public TrackEncryptionBox getSegment(int index) {
        // Returns null for any index when segments is null. Otherwise an index outside the array
        // throws ArrayIndexOutOfBoundsException.
        if (segments == null) {
            return null;
        }
        return segments[index];
    }

    /**
     * The copy differs only in format; segments and both long arrays are the same references, not
     * copies.
     */
    public TrackInfo withFormat(Format format) {
        return new TrackInfo(
                trackId,
                trackType,
                durationUs,
                timescale,
                movieDurationUs,
                format,
                segmentCount,
                segments,
                nalLengthSize,
                sampleSizes,
                timestampsUs
        );
    }

}
