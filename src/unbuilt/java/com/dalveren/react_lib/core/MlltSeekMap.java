/*
 * Seek map built from an ID3 MLLT lookup frame. create accumulates the frame's fixed step plus a
 * deviation for each reference into parallel tables of byte positions and millisecond times.
 * getTimeUs and getSeekPoints both interpolate linearly between neighbouring table entries, one
 * mapping position to time and the other time to position.
 */
package com.dalveren.react_lib.core;

import android.util.Pair;

import com.google.android.exoplayer2.metadata.id3.MlltFrame;

public final class MlltSeekMap implements SeekMap2 {
    public final long[] referencePositions;
    public final long[] referenceTimesMs;
    public final long durationUs;

    /**
     * The two arrays must have equal length and at least one entry, because an unknown duration
     * reads the last time.
     */
    public MlltSeekMap(long[] referencePositions, long[] referenceTimesMs, long durationUs) {
        this.referencePositions = referencePositions;
        this.referenceTimesMs = referenceTimesMs;
        // -9223372036854775807L marks an unknown duration; fall back to the last reference time
        this.durationUs = durationUs == -9223372036854775807L
                ? InflateHelper.msToUs(referenceTimesMs[referenceTimesMs.length - 1])
                : durationUs;
    }

    public static MlltSeekMap create(long firstFramePosition, MlltFrame mlltFrame, long durationUs) {
        int referenceCount = mlltFrame.bytesDeviations.length;
        // The extra slot holds the starting point: firstFramePosition at time 0.
        int size = referenceCount + 1;
        long[] positions = new long[size];
        long[] timesMs = new long[size];
        positions[0] = firstFramePosition;
        long position = firstFramePosition;
        long timeMs = 0L;
        timesMs[0] = 0L;
        for (int i = 1; i <= referenceCount; i++) {
            int bytesBetweenReference = mlltFrame.bytesBetweenReference;
            int[] bytesDeviations = mlltFrame.bytesDeviations;
            int previous = i - 1;
            // For example, a start of 1000, 400 bytes between references and deviations of 2 and
            // -3 give positions 1000, 1402 and 1799.
            position += (long) (bytesBetweenReference + bytesDeviations[previous]);
            timeMs += (long) (mlltFrame.millisecondsBetweenReference + mlltFrame.millisecondsDeviations[previous]);
            positions[i] = position;
            timesMs[i] = timeMs;
        }
        return new MlltSeekMap(positions, timesMs, durationUs);
    }

    // Linearly interpolates the y value for x between the two surrounding reference points.
    public static Pair<Long, Long> interpolate(long x, long[] xReferences, long[] yReferences) {
        int index = InflateHelper.binarySearch(xReferences, x, true, true);
        long xLeft = xReferences[index];
        long yLeft = yReferences[index];
        int nextIndex = index + 1;
        // At the last reference there is no right neighbour, so the reference point itself is
        // returned instead of x.
        if (nextIndex == xReferences.length) {
            return Pair.create(xLeft, yLeft);
        }
        long xRight = xReferences[nextIndex];
        // Equal neighbours give a zero fraction, which avoids dividing by zero. For example, x =
        // 1200 between (1000, 0) and (1402, 26) gives 200/402 × 26 ≈ 12.9, which truncates to 12.
        long y = (long) ((xRight == xLeft ? 0.0 : ((double) x - xLeft) / (xRight - xLeft)) * (yReferences[nextIndex] - yLeft)) + yLeft;
        return Pair.create(x, y);
    }

    @Override
    public long getTimeUs(long position) {
        return InflateHelper.msToUs(interpolate(position, referencePositions, referenceTimesMs).second);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Pair<Long, Long> timeMsAndPosition = interpolate(
                InflateHelper.usToMs(InflateHelper.clamp(timeUs, 0L, durationUs)), referenceTimesMs, referencePositions);
        long seekTimeUs = InflateHelper.msToUs(timeMsAndPosition.first);
        long position = timeMsAndPosition.second;
        return new SeekMap.SeekPoints(new SeekPosition(seekTimeUs, position));
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDataEndPosition() {
        return -1L;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
