/*
 * Base for subtitle decoders that pool ten input buffers and two output buffers and pass input to
 * the subclass's decode in presentation order. A caller takes one input buffer at a time with
 * dequeueInputBuffer, fills it, and hands it back through queueInputBuffer, which stamps it and
 * adds it to a priority queue. dequeueOutputBuffer decodes queued buffers due at positionUs and
 * wraps the first available subtitle in a pooled output buffer. Output buffers return to the pool
 * through their own release, and flush returns all pending input buffers.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class SubtitleDecoder2 implements SubtitleDecoder {

    public static final int NUM_INPUT_BUFFERS = 10;
    public static final int NUM_OUTPUT_BUFFERS = 2;

    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    public final ArrayDeque<TimeOffsetTrack> availableOutputBuffers;
    /**
     * Ordered by SubtitleInputBuffer.compareTo: end-of-stream last, then by timeUs, then by
     * sequence number.
     */
    public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

    /**
     * Non-null only between dequeueInputBuffer and queueInputBuffer; the state check allows just
     * one outstanding input buffer.
     */
    @Nullable
    public SubtitleInputBuffer currentInputBuffer;

    /**
     * Incremented for each queued buffer and reset by flush, so buffers with equal times keep
     * first-in-first-out order.
     */
    public long sequenceNumber;
    public long positionUs;

    public SubtitleDecoder2() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_INPUT_BUFFERS; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_OUTPUT_BUFFERS; i++) {
            availableOutputBuffers.add(new SubtitleOutputBuffer(this::releaseOutputBuffer));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public abstract String getName();

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }


    @Override
    public void flush() {
        sequenceNumber = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            // Output buffers still held by callers are not reclaimed here; they come back through
            // their own release.
            releaseInputBuffer(NullUtil.castNonNull(queuedInputBuffers.poll()));
        }
        if (currentInputBuffer != null) {
            releaseInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Nullable
    @Override
    public InputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            // Returns null when all ten input buffers are queued or in use.
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(InputBuffer inputBuffer) throws SubtitleDecoderException {
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
        if (subtitleInputBuffer.isDecodeOnly()) {
            // Decode-only buffers are recycled at once and never reach decode.
            releaseInputBuffer(subtitleInputBuffer);
        } else {
            subtitleInputBuffer.sequenceNumber = sequenceNumber++;
            queuedInputBuffers.add(subtitleInputBuffer);
        }
        currentInputBuffer = null;
    }

    public final void releaseInputBuffer(SubtitleInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    @Override
    public void release() {
        // Do nothing.
    }


    @Nullable
    @Override
    public TimeOffsetTrack dequeueOutputBuffer() throws SubtitleDecoderException {
        // Without a free output buffer nothing is decoded, so queued input waits until a caller
        // releases an output buffer.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers due at the current position are consumed. With positionUs 5000, buffers at
        // 4000 and 5000 are processed and one at 6000 stays queued.
        while (!queuedInputBuffers.isEmpty() && NullUtil.castNonNull(queuedInputBuffers.peek()).timeUs <= positionUs) {
            SubtitleInputBuffer subtitleInputBuffer = NullUtil.castNonNull(queuedInputBuffers.poll());
            if (subtitleInputBuffer.isEndOfStream()) {
                TimeOffsetTrack outputBuffer = NullUtil.castNonNull(availableOutputBuffers.pollFirst());
                // end-of-stream flag
                outputBuffer.addFlag(4);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }
            decode(subtitleInputBuffer);

            if (isSubtitleAvailable()) {
                SampleProvider subtitle = getSubtitle();
                TimeOffsetTrack outputBuffer = NullUtil.castNonNull(availableOutputBuffers.pollFirst());
                // The output takes the input's timeUs, with Long.MAX_VALUE passed as the third
                // init argument.
                outputBuffer.init(subtitleInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }

            // Input that yields no subtitle is recycled, and the loop moves on to the next due
            // buffer.
            releaseInputBuffer(subtitleInputBuffer);
        }

        return null;
    }

    public abstract boolean isSubtitleAvailable();

    public abstract void decode(InputBuffer inputBuffer);

    public abstract SampleProvider getSubtitle();

    @Nullable
    public final TimeOffsetTrack pollAvailableOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    public final long getPositionUs() {
        return positionUs;
    }

    public void releaseOutputBuffer(TimeOffsetTrack outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    public static final class SubtitleInputBuffer extends InputBuffer implements Comparable<SubtitleInputBuffer> {

        public long sequenceNumber;

        @Override
        public int compareTo(SubtitleInputBuffer other) {
            // Trace: a buffer at 1000 with sequence 3 sorts before one at 1000 with sequence 5,
            // and an end-of-stream buffer sorts after both whatever its time.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long timeUsDelta = timeUs - other.timeUs;
            if (timeUsDelta == 0) {
                timeUsDelta = sequenceNumber - other.sequenceNumber;
                if (timeUsDelta == 0) {
                    return 0;
                }
            }
            return timeUsDelta > 0 ? 1 : -1;
        }

    }

    public static final class SubtitleOutputBuffer extends TimeOffsetTrack {
        public OutputBuffer.OutputBufferOwner<SubtitleOutputBuffer> outputOwner;

        public SubtitleOutputBuffer(OutputBuffer.OutputBufferOwner<SubtitleOutputBuffer> outputOwner) {
            this.outputOwner = outputOwner;
        }

        @Override
        public final void release() {
            // Hands itself back to the decoder that created it, which clears it and adds it to
            // availableOutputBuffers.
            outputOwner.releaseOutputBuffer(this);
        }
    }

}
