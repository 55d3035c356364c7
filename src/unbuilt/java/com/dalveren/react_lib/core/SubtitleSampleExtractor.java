package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the whole subtitle input into memory, decodes it in one pass, and writes one sample per
 * cue time. A seek sends the state back to INITIALIZED while reading, or to PENDING_PARSE once
 * parsed.
 */
public class SubtitleSampleExtractor implements Extractor {

    public static final int STATE_CREATED = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_READING = 2;

    public static final int STATE_PENDING_PARSE = 3;
    public static final int STATE_PARSED = 4;
    public static final int STATE_RELEASED = 5;

    public static final int BUFFER_CHUNK_SIZE = 1024;

    public int bytesRead;

    /** The decoder that will decode the buffered data to generate samples. */
    public final SubtitleDecoder subtitleDecoder;
    /** Encodes decoded cues into sample bytes. */
    public final ParcelSerializer cueEncoder;
    /** The buffer into which input data is written. */
    public final ParsableByteArray scratchBuffer;

    /** The format for the samples output by this extractor. */
     public final Format format;
    /** The sample timestamps, in microseconds. */
    public final List<Long> sampleTimesUs;
    /** The samples, as serialized {@link Cue cues}. */
    public final List<ParsableByteArray> sampleData;

    /**
     * The state of the extractor. One of {@link #STATE_CREATED}, {@link #STATE_INITIALIZED}, {@link
     * #STATE_READING}, {@link #STATE_PENDING_PARSE}, {@link #STATE_PARSED} or {@link #STATE_RELEASED}.
     */
    public int state;

    /** The time at which {@link #seek} was called, in microseconds. */
    public long seekTimeUs;
    /** The {@link ExtractorOutput} that samples will be written to. */
    public ExtractorOutput extractorOutput;
    /** The {@link TrackOutput} that samples will be written to. */
    public TrackOutput trackOutput;

    /**
     * Creates a new instance which uses {@code decoder} to decode the subtitle data prior to
     * extraction.
     */
    public SubtitleSampleExtractor(SubtitleDecoder subtitleDecoder, Format inputFormat) {
        this.subtitleDecoder = subtitleDecoder;
        cueEncoder = new ParcelSerializer();
        scratchBuffer = new ParsableByteArray();
        format =
                inputFormat
                        .ˋ()
                        .ᗮ("text/x-exoplayer-cues")
                        .ʳ(inputFormat.ٮ)
                        .ⁱ();
        sampleTimesUs = new ArrayList<>();
        sampleData = new ArrayList<>();
        state = STATE_CREATED;
        // Time not set
        seekTimeUs = -9223372036854775807L;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Accepts any input without inspecting it.
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        // Init may run only once, and only from the CREATED state.
        Assertions.checkState(state == STATE_CREATED);
        extractorOutput = output;
        // Track type 3 is text
        trackOutput = extractorOutput.track(/* id= */ 0, 3);
        extractorOutput.endTracks();
        // One seek point at position 0 and time 0, with the same unset-time value as seekTimeUs
        // for the duration.
        extractorOutput.seekMap(
                new DurationSeekMap(new long[] {0}, new long[] {0}, -9223372036854775807L));
        trackOutput.format(format);
        state = STATE_INITIALIZED;
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder holder) throws IOException {
        Assertions.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        if (state == STATE_INITIALIZED) {
            // A known length sizes the buffer to the whole input. An unknown length (-1) starts at
            // BUFFER_CHUNK_SIZE and is extended chunk by chunk in readInput.
            int subtitleLength = (input.getLength() != -1L) ? Ints.ˏ(input.getLength()) : BUFFER_CHUNK_SIZE;
            scratchBuffer.reset(subtitleLength);
            bytesRead = 0;
            state = STATE_READING;
        }
        if (state == STATE_READING) {
            // Decoding waits until all input is buffered. A partial read returns 0 so the caller
            // calls read again.
            if (readInput(input)) {
                decodeSubtitles();
                outputSamples();
                state = STATE_PARSED;
            }
        }
        // After a seek on parsed data the samples are already decoded. The input only has to be
        // consumed to its end before samples are emitted again from seekTimeUs.
        if (state == STATE_PENDING_PARSE) {
            if (skipToEndOfInput(input)) {
                outputSamples();
                state = STATE_PARSED;
            }
        }
        // -1 signals end of input, 0 asks to continue
        return state == STATE_PARSED ? -1 : 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        Assertions.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        seekTimeUs = timeUs;
        // A seek during reading drops partial progress, because the next read resets the buffer
        // and bytesRead.
        if (state == STATE_READING) {
            state = STATE_INITIALIZED;
        }
        // Parsed samples are kept, so after a seek they are re-emitted without decoding again.
        if (state == STATE_PARSED) {
            state = STATE_PENDING_PARSE;
        }
    }

    @Override
    public void release() {
        // Repeated calls are no-ops, so the decoder is released only once.
        if (state == STATE_RELEASED) {
            return;
        }
        subtitleDecoder.release();
        state = STATE_RELEASED;
    }

    /**
     * Reads input into {@link #scratchBuffer} and returns whether the input has been fully consumed.
     */
    public final boolean readInput(ExtractorInput input) throws IOException {
        // When the buffer is full up to its limit, the limit is raised by one chunk, e.g. 1024 to
        // 2048.
        if (scratchBuffer.limit() == bytesRead) {
            scratchBuffer.setLimit(bytesRead + BUFFER_CHUNK_SIZE);
        }
        // This local shadows the field. It holds this call's count, or -1 at end of input.
        int bytesRead =
                input.read(
                        scratchBuffer.getData(),
                        this.bytesRead,
                        scratchBuffer.limit() - this.bytesRead);
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        long inputLength = input.getLength();
        // Done when a known length has been reached, or when a read returns -1. With an unknown
        // length, one extra read returning -1 is what ends reading.
        return (inputLength != -1L && this.bytesRead == inputLength)
                || (bytesRead == -1);
    }

    /** Decodes all input currently written to {@link #scratchBuffer}. */
    public final void decodeSubtitles() throws IOException {
        try {
            InputBuffer inputBuffer;
            // Polls every 5 ms until the decoder offers a buffer. An interrupt ends the wait
            // through the catch below.
            while ((inputBuffer = subtitleDecoder.dequeueInputBuffer()) == null) {
                Thread.sleep(5);
            }
            // All buffered bytes go into a single input buffer, so the file is decoded as one
            // unit.
            inputBuffer.ensureSpaceForWrite(bytesRead);
            inputBuffer.data.put(scratchBuffer.getData(), /* offset= */ 0, bytesRead);
            inputBuffer.data.limit(bytesRead);
            subtitleDecoder.queueInputBuffer(inputBuffer);

            TimeOffsetTrack timeOffsetTrack;
            while ((timeOffsetTrack = subtitleDecoder.dequeueOutputBuffer()) == null) {
                Thread.sleep(5);
            }
            // Each event time becomes one sample holding every cue active at that time.
            // sampleTimesUs and sampleData must stay index-aligned.
            for (int i = 0; i < timeOffsetTrack.getTrackCount(); i++) {
                List<Cue> cues = timeOffsetTrack.getFramesAt(timeOffsetTrack.getFrameTime(i));
                byte[] cuesSample = cueEncoder.toBytes(cues);
                sampleTimesUs.add(timeOffsetTrack.getFrameTime(i));
                sampleData.add(new ParsableByteArray(cuesSample));
            }
            // The output buffer is released only after its cues have been serialized.
            timeOffsetTrack.release();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting the interrupt to an IOException.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        } catch (SubtitleDecoderException e) {
            throw ParserException.createForMalformedContainer("SubtitleDecoder failed.", e);
        }
    }

    /** Outputs any parsed samples. */
    public final void outputSamples() {
        Assertions.checkStateNotNull(trackOutput);
        Assertions.checkState(sampleTimesUs.size() == sampleData.size());
        // With no seek, output starts at the first sample. Otherwise it starts at the floor index
        // of seekTimeUs in sampleTimesUs.
        long previousSampleTimeUs = seekTimeUs;
        for (
                int index =
                     previousSampleTimeUs == -9223372036854775807L
                             ? 0
                             : Util.binarySearchFloor(
                                sampleTimesUs, previousSampleTimeUs, true, true);
                index < sampleData.size();
                index++) {
            ParsableByteArray cueSample = sampleData.get(index);
            // Rewinds the sample so it can be written again after a later seek.
            cueSample.setPosition(0);
            int sampleSize = cueSample.getData().length;
            trackOutput.sampleData(cueSample, sampleSize);
            // Flag 1 is ExoPlayer's key-frame flag, so every cue sample stands on its own.
            trackOutput.sampleMetadata(
                    sampleTimesUs.get(index),
                    /* flags= */ 1,
                    sampleSize,
                    /* offset= */ 0,
                    /* cryptoData= */ null);
        }
    }

    /** Skips ahead in {@code input} and returns whether the end of the input was reached. */
    public final boolean skipToEndOfInput(ExtractorInput input) throws IOException {
        // Skips rather than reads, because the data is already decoded. Only a -1 result counts as
        // the end, so at least one further call follows the last bytes.
        int bytesToPeek =
                input.getLength() != -1L ? Ints.ˏ(input.getLength()) : BUFFER_CHUNK_SIZE;
        int bytesSkipped = input.skip(bytesToPeek);
        return bytesSkipped == -1;
    }
}
