/*
 * Immutable value holding one media period's identifier, start, requested and content positions,
 * duration, and four flags whose combinations the constructor restricts. equals and hashCode cover
 * every field, and the two with methods return a copy differing in one position, or the same
 * instance when that value is unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class MediaPeriodInfo {

    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final long startPositionUs;
    public final long requestedContentPositionUs;
    public final long contentPositionUs;
    public final long durationUs;

    public final boolean isLastInPeriod;
    public final boolean isFinal;
    public final boolean isLastInWindow;
    public final boolean isDummy;

    /**
     * Flags are passed in the order isDummy, isLastInPeriod, isLastInWindow, isFinal, which
     * differs from the field order. Assertions.checkArgument throws IllegalArgumentException on a
     * false condition, so isFinal or isLastInWindow without isLastInPeriod is rejected.
     */
    public MediaPeriodInfo(
            MediaSource.MediaPeriodId id,
            long startPositionUs,
            long requestedContentPositionUs,
            long contentPositionUs,
            long durationUs,
            boolean isDummy,
            boolean isLastInPeriod,
            boolean isLastInWindow,
            boolean isFinal) {
        // Assert state validity.
        Assertions.checkArgument(!isFinal || isLastInPeriod);
        Assertions.checkArgument(!isLastInWindow || isLastInPeriod);
        // A dummy entry may carry none of the other three flags; for example isDummy together with
        // isLastInPeriod throws.
        Assertions.checkArgument(!isDummy || (!isLastInPeriod && !isLastInWindow && !isFinal));

        this.mediaPeriodId = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.durationUs = durationUs;
        this.isDummy = isDummy;
        this.isLastInPeriod = isLastInPeriod;
        this.isLastInWindow = isLastInWindow;
        this.isFinal = isFinal;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MediaPeriodInfo that = (MediaPeriodInfo) o;
        // mediaPeriodId goes through Util.areEqual, which treats two nulls as equal; positions are
        // compared exactly.
        return startPositionUs == that.startPositionUs
                && requestedContentPositionUs == that.requestedContentPositionUs
                && contentPositionUs == that.contentPositionUs
                && durationUs == that.durationUs
                && isDummy == that.isDummy
                && isLastInPeriod == that.isLastInPeriod
                && isLastInWindow == that.isLastInWindow
                && isFinal == that.isFinal
                && Util.areEqual(mediaPeriodId, that.mediaPeriodId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mediaPeriodId.hashCode();
        // Each long is cast to its low 32 bits, so values differing only above bit 31, such as 5
        // and 2^32 + 5, hash alike; equal objects still always hash equal.
        result = 31 * result + (int) startPositionUs;
        result = 31 * result + (int) requestedContentPositionUs;
        result = 31 * result + (int) contentPositionUs;
        result = 31 * result + (int) durationUs;
        // Booleans add 1 or 0, and each step multiplies by 31, so the position of a set flag
        // changes the hash.
        result = 31 * result + (isDummy ? 1 : 0);
        result = 31 * result + (isLastInPeriod ? 1 : 0);
        result = 31 * result + (isLastInWindow ? 1 : 0);
        result = 31 * result + (isFinal ? 1 : 0);
        return result;
    }

    /** Returns a copy of this instance with {@code newRequestedContentPositionUs}. */
    public MediaPeriodInfo withRequestedContentPositionUs(long newRequestedContentPositionUs) {
        // Returns this when the value is unchanged, avoiding an allocation; otherwise the copy
        // passes back through the constructor's checks.
        return newRequestedContentPositionUs == requestedContentPositionUs
                ? this
                : new MediaPeriodInfo(
                        mediaPeriodId,
                        startPositionUs,
                        newRequestedContentPositionUs,
                        contentPositionUs,
                        durationUs,
                        isDummy,
                        isLastInPeriod,
                        isLastInWindow,
                        isFinal);
    }

    /** Returns a copy of this instance with {@code newStartPositionUs}. */
    public MediaPeriodInfo withStartPositionUs(long newStartPositionUs) {
        // Same identity shortcut as above; only startPositionUs changes and all other fields carry
        // over.
        return newStartPositionUs == startPositionUs
                ? this
                : new MediaPeriodInfo(
                        mediaPeriodId,
                        newStartPositionUs,
                        requestedContentPositionUs,
                        contentPositionUs,
                        durationUs,
                        isDummy,
                        isLastInPeriod,
                        isLastInWindow,
                        isFinal);
    }
}
