/*
 * Derives a presentation time for each MPEG audio input buffer from the samples counted since the
 * first buffer's time. updateTimeUs must be called once per buffer, in decode order, to advance
 * the count. getTimeUs reads the current time without advancing it, and reset returns the tracker
 * to its initial state.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class Mp3TimestampTracker {
    public static final long DECODER_DELAY = 529;
    public static final String TAG = "C2Mp3TimestampTracker";
    public long sampleCount;
    public boolean skipping;
    public long startTimeUs;

    public final long computeTimeUs(long sampleRate) {
        // Subtracts the 529-sample delay, converts samples to microseconds and clamps at zero. For
        // example, sampleCount 1681 at 44100 Hz gives (1152 * 1000000) / 44100, so the result is
        // startTimeUs + 26122.
        return this.startTimeUs + Math.max(0, ((this.sampleCount - 529) * 1000000) / sampleRate);
    }

    public void reset() {
        this.sampleCount = 0;
        this.startTimeUs = 0;
        this.skipping = false;
    }

    public long updateTimeUs(com.google.android.exoplayer2.Format format, DecoderInputBuffer buffer) {
        if (this.sampleCount == 0) {
            this.startTimeUs = buffer.timeUs;
        }
        if (this.skipping) {
            return buffer.timeUs;
        }
        ByteBuffer data = Preconditions.checkNotNull(buffer.data);
        int header = 0;
        // Reads the first four bytes big-endian into one int. The absolute get leaves the buffer
        // position where it was.
        for (int index = 0; index < 4; index++) {
            header = (data.get(index) & 255) | (header << 8);
        }
        int frameSize = Mp3FrameUtils.getSamplesPerFrame(header);
        // A result of -1 means the header was not recognised. From then on each buffer's own time
        // is returned, because skipping stays set until reset.
        if (frameSize == -1) {
            this.skipping = true;
            this.sampleCount = 0;
            this.startTimeUs = buffer.timeUs;
            com.google.android.exoplayer2.util.Log.w(TAG, "MPEG audio header is invalid.");
            return buffer.timeUs;
        }
        // The time is computed before this frame's samples are added, so each buffer gets the time
        // of its first sample.
        long timeUs = computeTimeUs(format.sampleRate);
        this.sampleCount += (long) frameSize;
        return timeUs;
    }

    public long getTimeUs(com.google.android.exoplayer2.Format format) {
        return computeTimeUs(format.sampleRate);
    }
}
