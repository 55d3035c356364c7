/*
 * Decodes one subtitle sample at a time, using a single input buffer and a pool of two output
 * buffers. dequeueInputBuffer moves the state from FREE to QUEUED and queueInputBuffer moves it to
 * OUTPUT. dequeueOutputBuffer then parses the input into a CueSubtitle, clears the input and
 * returns to FREE, so at most one input is ever in flight. An output buffer goes back to the pool
 * when a caller releases it, through returnOutputBuffer and recycleOutputBuffer.
 */
package com.dalveren.react_lib.core;

import static com.dalveren.react_lib.core.Checks.checkArgument;
import static com.dalveren.react_lib.core.Checks.checkNotNull;
import static com.dalveren.react_lib.core.Checks.checkState;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/** A {@link SubtitleDecoder} that decodes cues from the data of its input buffer. */
public final class CuesDecoder implements SubtitleDecoder {

    public static final int STATE_FREE = 0;
    public static final int STATE_QUEUED = 1;
    public static final int STATE_OUTPUT = 2;
    public static final int STATE_DRAINING = 2;

    public final CueParser cueParser;
    public final InputBuffer inputBuffer;
    /**
     * Filled with two anonymous TimeOffsetTrack subclasses whose release hands them back to this
     * decoder.
     */
    public final Deque<TimeOffsetTrack> availableOutputBuffers;

    public int state;
    public boolean released;

    public CuesDecoder() {
        cueParser = new CueParser();
        inputBuffer = new InputBuffer();
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.addFirst(
                    new TimeOffsetTrack() {
                        @Override
                        public void release() {
                            returnOutputBuffer(CuesDecoder.this, this);
                        }
                    }
            );
        }
        state = STATE_FREE;
    }

    @Override
    public String getName() {
        return "ExoplayerCuesDecoder";
    }

    @Override
    public void setPositionUs(long positionUs) {
    }

    /**
     * Drops any pending input; output buffers already handed out are not reclaimed here.
     */
    @Override
    public void flush() {
        checkState(!released);
        inputBuffer.clear();
        state = STATE_FREE;
    }

    @Override
    public void release() {
        // Only sets the flag, which makes the checkState(!released) guards in the other methods
        // fail.
        released = true;
    }

    @Nullable
    @Override
    public InputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        checkState(!released);
        // Returns null while the single input buffer is out with a caller or waiting to be
        // decoded.
        if (state != STATE_FREE) {
            return null;
        }
        state = STATE_QUEUED;
        return inputBuffer;
    }

    @Nullable
    @Override
    public TimeOffsetTrack dequeueOutputBuffer() throws SubtitleDecoderException {
        checkState(!released);
        // Returns null until an input has been queued, or while callers hold both output buffers.
        if (state != STATE_OUTPUT || availableOutputBuffers.isEmpty()) {
            return null;
        }

        TimeOffsetTrack outputBuffer = availableOutputBuffers.removeFirst();

        // An end-of-stream input yields an output that carries only that flag and no subtitle.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
        } else {
            // Parses the whole backing array of the input data with cueParser.
            CueSubtitle subtitle =
                    new CueSubtitle(
                            inputBuffer.timeUs,
                            cueParser.parse(checkNotNull(inputBuffer.data).array()));
            outputBuffer.init(inputBuffer.timeUs, subtitle, 0);
        }
        inputBuffer.clear();
        state = STATE_FREE;
        return outputBuffer;
    }

    @Override
    public void queueInputBuffer(InputBuffer cue) throws SubtitleDecoderException {
        checkState(!released);
        checkState(state == STATE_QUEUED);
        // Accepts only the decoder's own input buffer.
        checkArgument(inputBuffer == cue);
        state = STATE_OUTPUT;
    }

    public final void recycleOutputBuffer(TimeOffsetTrack outputBuffer) {
        // At most two buffers may sit in the pool, and the same buffer may not be returned twice.
        checkState(availableOutputBuffers.size() < 2);
        checkArgument(!availableOutputBuffers.contains(outputBuffer));
        outputBuffer.clear();
        availableOutputBuffers.addFirst(outputBuffer);
    }

    public static void returnOutputBuffer(CuesDecoder decoder, TimeOffsetTrack outputBuffer) {
        decoder.recycleOutputBuffer(outputBuffer);
    }

    /**
     * Holds one event at timeUs. With timeUs 5,000,000, getFramesAt(4,000,000) is empty and
     * getFramesAt(5,000,000) gives the cues, while findIndex(4,000,000) is 0 and
     * findIndex(5,000,000) is -1.
     */
    public static final class CueSubtitle implements SampleProvider {
        public final long timeUs;
        public final ImmutableList<Cue> cues;

        public CueSubtitle(long timeUs, ImmutableList<Cue> cues) {
            this.timeUs = timeUs;
            this.cues = cues;
        }

        @Override
        public long getFrameTime(int index) {
            checkArgument(index == 0);
            return timeUs;
        }

        @Override
        public int getTrackCount() {
            return 1;
        }

        @Override
        public int findIndex(long timeUs) {
            return this.timeUs > timeUs ? 0 : -1;
        }

        @Override
        public List<Cue> getFramesAt(long time) {
            return time >= this.timeUs ? cues : ImmutableList.of();
        }
    }
}
