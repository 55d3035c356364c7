package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * A basic implementation for seeking into a source through binary search.
 */
public abstract class BinarySearchSeeker {

    /**
     * The result of a {@link SeekPositionReader#readAtPosition(ByteSource, long)}.
     */
    public static final class SeekResult {

        /**
         * Returned when the target seek position has been found.
         */
        public static final int RESULT_FOUND = 0;
        /**
         * Returned when the searching should continue on the lower half of the position search
         * range.
         */
        public static final int RESULT_SEEK_EARLIER = -1;
        /**
         * Returned when the searching should continue on the upper half of the position search
         * range.
         */
        public static final int RESULT_SEEK_LATER = -2;
        /**
         * Returned when no data is available.
         */
        public static final int RESULT_NO_DATA = -3;

        /**
         * One shared instance serves every NO_DATA read. search() ignores its time and position
         * and finishes at the current estimated position instead.
         */
        public static final SeekResult NO_DATA_RESULT = new SeekResult(RESULT_NO_DATA,
                -9223372036854775807L, -1L);

        public final int type;
        /**
         * For SEEK_LATER and SEEK_EARLIER results, timeUs and position become the new lower or
         * upper search bound, so both must describe the same point in the input.
         */
        public final long timeUs;
        public final long position;

        public SeekResult(final int type,
                          final long timeUs,
                          final long position) {
            this.type = type;
            this.timeUs = timeUs;
            this.position = position;
        }

        /**
         * Returns a result to seek later (in terms of position), with an associated {@code timeUs}
         * and {@code position}.
         */
        public static SeekResult seekLater(final long timeUs, final long position) {
            return new SeekResult(RESULT_SEEK_LATER, timeUs, position);
        }

        /**
         * These static getters return the fields as they are and exist alongside direct field
         * access.
         */
        public static int getType(final SeekResult seekResult) {
            return seekResult.type;
        }

        public static long getTimeUs(final SeekResult seekResult) {
            return seekResult.timeUs;
        }

        public static long getPosition(final SeekResult seekResult) {
            return seekResult.position;
        }

        /**
         * Returns a result to seek earlier (in terms of position), with an associated {@code timeUs}
         * and {@code position}.
         */
        public static SeekResult seekEarlier(final long timeUs, final long position) {
            return new SeekResult(RESULT_SEEK_EARLIER, timeUs, position);
        }

        /**
         * Returns a result that the seek target has been found, with the resulting {@code position}.
         */
        public static SeekResult found(final long position) {
            // The time here is the same constant NO_DATA_RESULT uses. search() reads only the
            // position of a FOUND result.
            return new SeekResult(RESULT_FOUND, -9223372036854775807L, position);
        }
    }

    /**
     * Maps a seek time to the value the search is looking for.
     */
    public interface TimeToPositionMapper {
        /**
         * The result is interpolated against the bound times in estimatePosition, so it must use
         * the same units as firstTimeUs and lastTimeUs.
         */
        long mapTimeToPosition(long timeUs);
    }

    /**
     * An identity mapper that maps every timestamp to itself.
     */
    public static final class IdentityMapper implements TimeToPositionMapper {
        @Override
        public long mapTimeToPosition(final long timeUs) {
            return timeUs;
        }
    }

    /**
     * Reads data from the input byte source at its current position.
     */
    public interface SeekPositionReader {

        /**
         * Reads data from the {@link ByteSource}, looking for {@code target}.
         *
         * @return A {@link SeekResult} representing the effects of the read.
         */
        SeekResult readAtPosition(ExtractorInput input, long target) throws IOException;

        /**
         * finish() calls this every time a search ends, before onSeekFinished, so the next search
         * starts from a reset reader.
         */
        void reset();
    }

    /**
     * An implementation of {@link SeekMap} that estimates how to seek through a prepared input.
     */
    public static class BinarySeekMap implements SeekMap {

        public final TimeToPositionMapper timestampMapper;
        public final long durationUs;
        /**
         * The time at the start of the search range.
         */
        public final long firstTimeUs;
        /**
         * The time at the end of the search range.
         */
        public final long lastTimeUs;
        /**
         * The byte offset of the start of the search range.
         */
        public final long firstPosition;
        /**
         * The byte offset of the end of the search range.
         */
        public final long lastPosition;
        /**
         * The number of bytes an estimated position is moved back by.
         */
        public final long approxBytesPerFrame;

        /**
         * Constructs the instance.
         *
         * @param durationUs          The duration of the input in microseconds.
         * @param firstTimeUs         The time at the start of the search range.
         * @param lastTimeUs          The time at the end of the search range.
         * @param firstPosition       The byte offset of the start of the search range.
         * @param lastPosition        The byte offset of the end of the search range.
         * @param approxBytesPerFrame The number of bytes an estimated position is moved back by.
         */
        public BinarySeekMap(final TimeToPositionMapper timestampMapper,
                             final long durationUs,
                             final long firstTimeUs,
                             final long lastTimeUs,
                             final long firstPosition,
                             final long lastPosition,
                             final long approxBytesPerFrame) {
            this.timestampMapper = timestampMapper;
            this.durationUs = durationUs;
            this.firstTimeUs = firstTimeUs;
            this.lastTimeUs = lastTimeUs;
            this.firstPosition = firstPosition;
            this.lastPosition = lastPosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
        }

        @Override
        public SeekMap.SeekPoints getSeekPoints(final long timeUs) {
            // The estimate always spans the whole first..last range and reads nothing, so it is
            // only as good as the input is linear in time.
            final long estimatedPosition =
                    SearchState.estimatePosition(
                            timestampMapper.mapTimeToPosition(timeUs), firstTimeUs,
                            lastTimeUs, firstPosition, lastPosition, approxBytesPerFrame);

            return new SeekMap.SeekPoints(new SeekPosition(timeUs, estimatedPosition));
        }

        public static long getLastPosition(final BinarySeekMap seekMap) {
            return seekMap.lastPosition;
        }

        public static long getFirstTimeUs(final BinarySeekMap seekMap) {
            return seekMap.firstTimeUs;
        }

        public static long getLastTimeUs(final BinarySeekMap seekMap) {
            return seekMap.lastTimeUs;
        }

        public static long getFirstPosition(final BinarySeekMap seekMap) {
            return seekMap.firstPosition;
        }

        public static long getApproxBytesPerFrame(final BinarySeekMap seekMap) {
            return seekMap.approxBytesPerFrame;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        public long timeToPosition(final long timeUs) {
            return timestampMapper.mapTimeToPosition(timeUs);
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }

    /**
     * Bounds only change through the setters, and each change recomputes estimatedPosition.
     * targetTimeUs and searchTarget stay fixed for the life of the state.
     */
    public static class SearchState {

        public final long targetTimeUs;
        public final long searchTarget;
        public long lowerBoundTimeUs;
        public long upperBoundTimeUs;
        public long lowerBoundPosition;
        public long upperBoundPosition;
        public final long approxBytesPerFrame;
        public long estimatedPosition;

        public SearchState(final long targetTimeUs, final long searchTarget,
                           final long lowerBoundTimeUs, final long upperBoundTimeUs,
                           final long lowerBoundPosition, final long upperBoundPosition,
                           final long approxBytesPerFrame) {
            this.targetTimeUs = targetTimeUs;
            this.searchTarget = searchTarget;
            this.lowerBoundTimeUs = lowerBoundTimeUs;
            this.upperBoundTimeUs = upperBoundTimeUs;
            this.lowerBoundPosition = lowerBoundPosition;
            this.upperBoundPosition = upperBoundPosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
            this.estimatedPosition = SearchState.estimatePosition(searchTarget, lowerBoundTimeUs,
                    upperBoundTimeUs, lowerBoundPosition, upperBoundPosition, approxBytesPerFrame);
        }

        /**
         * Example: bounds 0..1,000,000 us and 0..100,000 bytes, target 500,000, 1,000 bytes per
         * frame. The offset is 500,000 * 0.1 = 50,000, and the result is 50,000 - 1,000 - 2,500 =
         * 46,500, clamped to [0, 99,999].
         */
        public static long estimatePosition(final long searchTarget, final long lowerBoundTimeUs,
                                            final long upperBoundTimeUs,
                                            final long lowerBoundPosition,
                                            final long upperBoundPosition,
                                            final long approxBytesPerFrame) {
            // A range one byte or one microsecond wide has nothing left to interpolate. This check
            // also keeps the time difference from being zero in the division.
            if (lowerBoundPosition + 1 >= upperBoundPosition
                    || lowerBoundTimeUs + 1 >= upperBoundTimeUs) {
                return lowerBoundPosition;
            }

            // Interpolate linearly between the lower and upper bound.
            final long positionOffset =
                    (long) ((searchTarget - lowerBoundTimeUs)
                            * ((float) (upperBoundPosition - lowerBoundPosition)
                            / (upperBoundTimeUs - lowerBoundTimeUs)));

            // Move back by one frame and by 5% of the offset.
            return Util.constrainValue(
                    positionOffset + lowerBoundPosition - approxBytesPerFrame - positionOffset / 20,
                    lowerBoundPosition, upperBoundPosition - 1);
        }

        /**
         * The bytes-per-ratio is a float, so very large ranges lose precision. The clamp still
         * keeps the estimate inside [lower, upper - 1].
         */
        public final void updateEstimate() {
            estimatedPosition = SearchState.estimatePosition(searchTarget, lowerBoundTimeUs,
                    upperBoundTimeUs, lowerBoundPosition, upperBoundPosition, approxBytesPerFrame);
        }

        /**
         * The new bound is not checked against the old one. The caller must only narrow the range.
         */
        public final void setUpperBound(final long upperBoundTimeUs,
                                        final long upperBoundPosition) {
            this.upperBoundTimeUs = upperBoundTimeUs;
            this.upperBoundPosition = upperBoundPosition;
            updateEstimate();
        }

        public final void setLowerBound(final long lowerBoundTimeUs,
                                        final long lowerBoundPosition) {
            this.lowerBoundTimeUs = lowerBoundTimeUs;
            this.lowerBoundPosition = lowerBoundPosition;
            updateEstimate();
        }

        /**
         * These static wrappers forward to the instance methods with no extra logic.
         */
        public static void setUpperBoundOf(final SearchState searchState,
                                           final long upperBoundTimeUs,
                                           final long upperBoundPosition) {
            searchState.setUpperBound(upperBoundTimeUs, upperBoundPosition);
        }

        public static void setLowerBoundOf(final SearchState searchState,
                                           final long lowerBoundTimeUs,
                                           final long lowerBoundPosition) {
            searchState.setLowerBound(lowerBoundTimeUs, lowerBoundPosition);
        }

        public static long getTargetTimeUs(final SearchState searchState) {
            return searchState.getTargetTimeUsValue();
        }

        public static long getLowerBoundPosition(final SearchState searchState) {
            return searchState.getLowerBoundPositionValue();
        }

        public static long getUpperBoundPosition(final SearchState searchState) {
            return searchState.getUpperBoundPositionValue();
        }

        public static long getEstimatedPosition(final SearchState searchState) {
            return searchState.getEstimatedPositionValue();
        }

        public static long getSearchTarget(final SearchState searchState) {
            return searchState.getSearchTargetValue();
        }

        public final long getEstimatedPositionValue() {
            return estimatedPosition;
        }

        public final long getTargetTimeUsValue() {
            return targetTimeUs;
        }

        public final long getSearchTargetValue() {
            return searchTarget;
        }

        public final long getUpperBoundPositionValue() {
            return upperBoundPosition;
        }

        public final long getLowerBoundPositionValue() {
            return lowerBoundPosition;
        }
    }

    /**
     * Maximum number of bytes the input is skipped forward to reach a search position.
     */
    public static final long MAX_SEARCH_SKIP_BYTES = 256 * 1024;

    public final SeekPositionReader seekReader;
    public final int minSearchRange;
    public final BinarySeekMap seekMap;
    /**
     * This is null outside a search. ensureSearchState must set it before search() runs. finish()
     * clears it.
     */
    @Nullable
    public SearchState searchState;

    /**
     * Constructs an instance.
     *
     * @param minSearchRange The byte range at or below which the search stops and seeks to the
     *                       lower bound.
     */
    public BinarySearchSeeker(
            final TimeToPositionMapper timestampMapper,
            final SeekPositionReader seekReader,
            final long durationUs,
            final long firstTimeUs,
            final long lastTimeUs,
            final long firstPosition,
            final long lastPosition,
            final long approxBytesPerFrame,
            final int minSearchRange) {
        this.seekReader = seekReader;
        this.minSearchRange = minSearchRange;
        this.seekMap = new BinarySeekMap(
                timestampMapper,
                durationUs,
                firstTimeUs,
                lastTimeUs,
                firstPosition,
                lastPosition,
                approxBytesPerFrame);
    }

    public final SeekMap getSeekMap() {
        return seekMap;
    }

    public final boolean hasSearchState() {
        return searchState != null;
    }

    /**
     * Hook that does nothing by default. finish() passes the result byte position as the second
     * argument.
     */
    public void onSeekFinished(final boolean success, final long uptimeUs) {
    }

    /**
     * Returns 0 when the input is already at the chosen position. Returns 1 after storing that
     * position in timestamp.timestamp for the caller to seek to.
     */
    public int search(final ExtractorInput input, final TimestampHolder timestamp) throws IOException {
        while (true) {
            final SearchState searchStateNotNullable = Assertions
                    .checkStateNotNull(searchState);
            final long lowerBoundPosition = SearchState.getLowerBoundPosition(searchStateNotNullable);
            final long upperBoundPosition = SearchState.getUpperBoundPosition(searchStateNotNullable);
            final long estimatedPosition = SearchState.getEstimatedPosition(searchStateNotNullable);
            // Once the range is at or below minSearchRange, the search settles on the lower bound
            // rather than reading further.
            if (upperBoundPosition - lowerBoundPosition <= minSearchRange) {
                // There isn't much promise left, finish.
                finish(/* foundTargetFrame= */ false, lowerBoundPosition);
                return seekResultAt(input, lowerBoundPosition, timestamp);
            }

            // This returns without finish(), so searchState survives. The next call resumes from
            // the same bounds after the caller seeks to the estimate.
            if (!skipInputTo(input, estimatedPosition)) {
                // The input is too far from the intended position, seek there directly.
                return seekResultAt(input, estimatedPosition, timestamp);
            }
            input.resetPeekPosition();

            final SeekResult seekResult =
                    seekReader.readAtPosition(input, SearchState.getSearchTarget(searchStateNotNullable));
            switch (SeekResult.getType(seekResult)) {
                // SEEK_LATER raises the lower bound and SEEK_EARLIER lowers the upper bound. The
                // loop then retries at the recomputed estimate.
                case SeekResult.RESULT_SEEK_LATER:
                    SearchState.setLowerBoundOf(searchStateNotNullable, SeekResult.getTimeUs(seekResult),
                            SeekResult.getPosition(seekResult));
                    break;
                case SeekResult.RESULT_SEEK_EARLIER:
                    SearchState.setUpperBoundOf(searchStateNotNullable, SeekResult.getTimeUs(seekResult),
                            SeekResult.getPosition(seekResult));
                    break;
                case SeekResult.RESULT_FOUND:
                    // The skip result is ignored. If the found position is behind the input or too
                    // far ahead, seekResultAt returns 1 and the caller seeks there.
                    skipInputTo(input, SeekResult.getPosition(seekResult));
                    // Target frame found.
                    finish(/* foundTargetFrame= */ true, SeekResult.getPosition(seekResult));
                    return seekResultAt(input, SeekResult.getPosition(seekResult), timestamp);
                case SeekResult.RESULT_NO_DATA:
                    // With no data to narrow the range, the search ends at the current estimate.
                    finish(/* foundTargetFrame= */ false, estimatedPosition);
                    return seekResultAt(input, estimatedPosition, timestamp);
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    /**
     * Only forward skips of at most MAX_SEARCH_SKIP_BYTES succeed. A target behind the input
     * always returns false.
     */
    public final boolean skipInputTo(final ExtractorInput input, final long position) throws IOException {
        final long distance = position - input.getPosition();
        if (distance < 0 || distance > MAX_SEARCH_SKIP_BYTES) {
            return false;
        }
        // The int cast cannot overflow, because distance is capped at 262,144 bytes. A zero
        // distance skips nothing and still returns true.
        input.skipFully((int) distance);
        return true;
    }

    /**
     * State is cleared before the hook runs, so onSeekFinished sees hasSearchState() return false.
     */
    public final void finish(boolean foundTargetFrame, long resultPosition) {
        this.searchState = null;
        this.seekReader.reset();
        onSeekFinished(foundTargetFrame, resultPosition);
    }

    /**
     * Only the timestamp field is written, and only when the input must move.
     */
    public final int seekResultAt(final ExtractorInput input,
                                  final long position,
                                  final TimestampHolder timestamp) {
        if (position == input.getPosition()) {
            return 0;
        }
        timestamp.timestamp = position;
        return 1;
    }

    /**
     * A repeated target keeps the narrowed bounds. Any other target restarts over the full seek
     * map range.
     */
    public final void ensureSearchState(final long targetTimeUs) {
        if (searchState != null && SearchState.getTargetTimeUs(searchState) == targetTimeUs) {
            return;
        }
        searchState = createSearchState(targetTimeUs);
    }

    /**
     * Overridable. The default state starts from the full seek map range.
     */
    public SearchState createSearchState(final long targetTimeUs) {
        return new SearchState(
                targetTimeUs,
                seekMap.timeToPosition(targetTimeUs),
                BinarySeekMap.getFirstTimeUs(seekMap),
                BinarySeekMap.getLastTimeUs(seekMap),
                BinarySeekMap.getFirstPosition(seekMap),
                BinarySeekMap.getLastPosition(seekMap),
                BinarySeekMap.getApproxBytesPerFrame(seekMap));
    }
}
