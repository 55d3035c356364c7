/*
 * Decodes the audio track of a media file with MediaCodec's synchronous buffer-array API and
 * passes each decoded buffer to a MediaSampleSink, tagged with streamId. Playback runs from
 * loopStartUs, jumps back there whenever the source passes loopEndUs or runs out, and rewrites
 * timestamps so they keep rising across wraps. It stops once the rewritten time passes endUs.
 * Callers run setUp once, call step repeatedly until isOutputEnded is true, then call release. The
 * methods share the extractor, the codec, the buffer arrays, timeOffsetUs and the two
 * end-of-stream flags.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioSimpleDecoder {
    public static final boolean DEBUG = false;
    public static final String TAG = "AudioSimpleDecoder";
    /**
     * Both dequeue calls wait up to 10 ms each, so one step can block for about 20 ms when the
     * codec is busy.
     */
    public static final long TIMEOUT_US = 10000;
    public MediaCodec codec;
    public ByteBuffer[] inputBuffers = null;
    public MediaCodec.BufferInfo bufferInfo = null;
    public long endUs;
    public final DecodeCallback errorListener;
    public ExtractorWrapper extractor;
    public boolean inputEos = false;
    public long loopEndUs;
    public long loopStartUs;
    /**
     * Built in setUp from the track's sample rate, channel count, encoding and maximum input size;
     * it stays null until setUp reaches that point.
     */
    public Bounds outputFormat;
    public MediaFormat codecOutputFormat = null;
    public boolean outputEos = false;
    public ByteBuffer[] outputBuffers = null;
    public final MediaSampleSink outputListener;
    public final String path;
    public final int streamId;
    /**
     * Added to every queued timestamp; it grows by loopEndUs - loopStartUs on each wrap, so
     * timestamps do not restart at zero.
     */
    public long timeOffsetUs = 0;
    public int trackIndex;

    public AudioSimpleDecoder(String path, DecodeCallback errorListener, MediaSampleSink outputListener, int streamId, long endUs, long loopStartUs, long loopEndUs) {
        this.path = path;
        this.endUs = endUs;
        this.loopStartUs = loopStartUs;
        this.loopEndUs = loopEndUs;
        this.errorListener = errorListener;
        this.outputListener = outputListener;
        this.streamId = streamId;
    }

    /**
     * Picks a decoder by the MIME type that MediaCodecFactory reads from the format. It configures
     * it with no surface, no crypto and flags 0 (decoder mode), then starts it; an IOException
     * propagates when no decoder can be created.
     */
    public final MediaCodec createCodec(MediaFormat mediaFormat) throws IOException {
        MediaCodec createDecoderByType = MediaCodec.createDecoderByType(MediaCodecFactory.getMime(mediaFormat));
        createDecoderByType.configure(mediaFormat, null, null, 0);
        createDecoderByType.start();
        return createDecoderByType;
    }

    /**
     * Handles at most one codec event per call. The two INFO codes carry no data: one refreshes
     * the buffer array that the returned indices refer to, the other records the new output
     * format.
     */
    public final void drainOutput() {
        if (!this.outputEos) {
            int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(this.bufferInfo, TIMEOUT_US);
            if (dequeueOutputBuffer != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    this.outputBuffers = this.codec.getOutputBuffers();
                } else if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    this.codecOutputFormat = this.codec.getOutputFormat();
                } else {
                    MediaCodec.BufferInfo info = this.bufferInfo;
                    // Codec config buffers are released without being passed on.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                        return;
                    }
                    // The end-of-stream buffer is still written to the sink and released, so the
                    // sink receives the final buffer with its flag set.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        this.outputEos = true;
                    }
                    MediaSampleSink mediaSampleSink = this.outputListener;
                    if (mediaSampleSink != null) {
                        mediaSampleSink.writeSample(this.outputBuffers[dequeueOutputBuffer], this.bufferInfo, this.streamId);
                    }
                    // Every data buffer is released without rendering; holding it would starve the
                    // codec of output slots.
                    this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                }
            }
        }
    }

    /**
     * Queues at most one input buffer per call, using the extractor's current sample.
     */
    public final void feedInput() {
        if (!this.inputEos) {
            int dequeueInputBuffer = this.codec.dequeueInputBuffer(TIMEOUT_US);
            if (dequeueInputBuffer != MediaCodec.INFO_TRY_AGAIN_LATER) {
                ByteBuffer byteBuffer = this.inputBuffers[dequeueInputBuffer];
                int readSampleData = this.extractor.readSampleData(byteBuffer, 0);
                long sampleTime = this.extractor.getSampleTime();
                long loopStart = this.loopStartUs;
                // Example: with loopStartUs 1,000,000, loopEndUs 3,000,000 and offset 0, a sample
                // at 1,500,000 gets 500,000; after one wrap the offset is 2,000,000, so the same
                // sample gets 2,500,000.
                long presentationTimeUs = sampleTime - loopStart + this.timeOffsetUs;
                // The end check uses the rewritten time, so endUs counts total output time across
                // loops, not a position in the file.
                if (presentationTimeUs > this.endUs) {
                    this.inputEos = true;
                    this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else if (sampleTime > this.loopEndUs) {
                    // Past the loop end: jump back to the loop start and shift timestamps.
                    this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 0);
                    this.extractor.seekTo(loopStart, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    this.timeOffsetUs += this.loopEndUs - this.loopStartUs;
                    // Returning before advance keeps the extractor at the sync sample found by the
                    // seek, so the next call reads from there.
                    return;
                } else if (readSampleData >= 0) {
                    this.codec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, presentationTimeUs, this.extractor.getSampleFlags());
                } else {
                    // A negative read size means no sample was available; an empty buffer is
                    // queued so the dequeued index goes back to the codec.
                    this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 0);
                }
                // Running off the end of the file wraps in the same way as passing loopEndUs.
                if (!this.extractor.advance()) {
                    this.extractor.seekTo(this.loopStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    this.timeOffsetUs += this.loopEndUs - this.loopStartUs;
                }
            }
        }
    }

    public Bounds getFormat() {
        return this.outputFormat;
    }

    public boolean isOutputEnded() {
        return this.outputEos;
    }

    /**
     * The extractor is released before the codec is stopped. Each field is set to null, so a
     * second call does nothing; any exception is only logged.
     */
    public void release() {
        try {
            if (this.extractor != null) {
                this.extractor.release();
                this.extractor = null;
            }
            MediaCodec mediaCodec = this.codec;
            if (mediaCodec != null) {
                mediaCodec.stop();
                this.codec.release();
                this.codec = null;
            }
        } catch (Exception e) {
            Log.d("AudioSimpleDecoder", "AudioCopyWorker release error!");
        }
    }

    /**
     * Reads the track's format into outputFormat, then positions the extractor and creates the
     * codec. Any exception is logged, passed to errorListener when one is set, and reported as
     * false.
     */
    public boolean setUp() {
        try {
            this.extractor = new ExtractorWrapper(false);
            this.extractor.setDataSource(this.path);
            this.trackIndex = MediaCodecFactory.selectAudioTrackFromSource(this.extractor);
            if (this.trackIndex < 0) {
                return true;
            }
            MediaFormat trackFormat = this.extractor.getTrackFormat(this.trackIndex);
            if (trackFormat == null) {
                return false;
            }
            int encoding = 2;
            int channelCount = trackFormat.getInteger("channel-count");
            if (trackFormat.containsKey("pcm-encoding")) {
                // The raw pcm-encoding value is passed through MediaCodecFactory.mapRotationIndex;
                // otherwise the default of 2 stays.
                encoding = MediaCodecFactory.mapRotationIndex(trackFormat.getInteger("pcm-encoding"));
            }
            int sampleRate = trackFormat.getInteger("sample-rate");
            int maxInputSize = 8096;
            if (trackFormat.containsKey("max-input-size")) {
                maxInputSize = trackFormat.getInteger("max-input-size");
            }
            this.outputFormat = new Bounds(sampleRate, channelCount, encoding, maxInputSize);
            // The first feedInput call then reads from the sync sample at or before the loop
            // start.
            this.extractor.seekTo(this.loopStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            this.codec = createCodec(trackFormat);
            // The buffer arrays are indexed by the values from the dequeue calls in feedInput and
            // drainOutput.
            this.inputBuffers = this.codec.getInputBuffers();
            this.outputBuffers = this.codec.getOutputBuffers();
            this.bufferInfo = new MediaCodec.BufferInfo();
            return true;
        } catch (Exception e) {
            Log.d("AudioSimpleDecoder", "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            DecodeCallback decodeCallback = this.errorListener;
            if (decodeCallback == null) {
                return false;
            }
            decodeCallback.onException(e);
            return false;
        }
    }

    /**
     * One feed followed by one drain per call, so input and output advance together.
     */
    public void step() {
        feedInput();
        drainOutput();
    }
}
