/*
 * Mixes two audio files into one track on a worker thread and hands the mixed PCM to an
 * AudioReencoder. run calls setUp, which prepares one AudioSimpleDecoder per input, each given
 * this worker and track index 0 or 1, sizes a shared output buffer and starts an FfmpegAudioMixer.
 * processAll then repeats processChunk until the reencoder finishes or the thread is interrupted,
 * and release frees the decoders and reencoder. Decoded bytes reach the mixer through writeSample,
 * and the listener receives progress and outcome callbacks.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioMixerWorker extends ThreadWorker implements MediaSampleSink {
    public final AudioEncoderConfig leftInput;
    public final AudioEncoderConfig rightInput;
    public final DecodeCallback listener;
    public static final boolean DEBUG_ENABLED = false;
    public static final int PROGRESS_INTERVAL = 10;
    public AudioSimpleDecoder leftCopier;
    public AudioSimpleDecoder rightCopier;
    public AudioReencoder resampler;
    /**
     * Taken from the left input's end and start times only; the right input's span plays no part.
     */
    public final long durationMs;
    public int frameCount = 0;
    public static final String TAG = "AudioEngineMixerWorker";
    /**
     * Passed unchanged to the AudioReencoder in setUp.
     */
    public final MuxerWrapper sharedState;
    public FfmpegAudioMixer mixer;
    public MediaCodec.BufferInfo bufferInfo;
    public Bounds outputFormat;
    /**
     * Output bytes per second, used by processChunk to turn the running byte count into a
     * timestamp.
     */
    public long outputFrameSize;
    public ByteBuffer outputBuffer;
    /**
     * Running total of mixed bytes handed to the reencoder; nothing in this class resets it.
     */
    public int mixedBytes;

    public AudioMixerWorker(AudioEncoderConfig left, MuxerWrapper sharedState, DecodeCallback listener, AudioEncoderConfig right) {
        this(left, sharedState, listener, right, 0L);
    }

    /**
     * Only stores its inputs; decoders, reencoder and mixer are created later in setUp, so their
     * fields stay null until run starts.
     */
    public AudioMixerWorker(AudioEncoderConfig left, MuxerWrapper sharedState, DecodeCallback listener, AudioEncoderConfig right, long endUs) {
        super("AudioEngineResampleWorker");
        this.leftInput = left;
        this.rightInput = right;
        this.listener = listener;
        this.sharedState = sharedState;
        this.durationMs = left.endTime - left.startTime;
    }

    /**
     * Reports progress on every tenth call only. The percentage divides the reencoder's current
     * position by durationMs; for example position 3000 with durationMs 12000 gives 25.
     */
    public final void outputProgress() {
        if (++this.frameCount % 10 == 0) {
            int progress = (int) ((float) this.resampler.getCurrentPosition() / this.durationMs * 100.0F);
            if (this.listener != null) {
                this.listener.onProgress(progress);
            }
        }
    }

    /**
     * Releases and clears each component setUp created; all sit in one try, so an exception from
     * one release skips those after it and is only logged.
     */
    public void release() {
        try {
            if (this.leftCopier != null) {
                this.leftCopier.release();
                this.leftCopier = null;
            }

            if (this.rightCopier != null) {
                this.rightCopier.release();
                this.rightCopier = null;
            }

            if (this.resampler != null) {
                this.resampler.release();
                this.resampler = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }

    }

    /**
     * release runs at the end whether setup failed, processing finished or an Exception was
     * caught. If setUp caught an exception itself, the listener gets onError from setUp and then
     * onFailed here.
     */
    @Override
    public void run() {
        try {
            if (this.setUp()) {
                this.processAll();
                // An interrupt ends processAll early, so the interrupted flag is what separates
                // cancellation from normal completion.
                if (this.isInterrupted()) {
                    if (this.listener != null) {
                        this.listener.onCancelled();
                    }
                } else if (this.listener != null) {
                    this.listener.onCompleted();
                }
            } else if (this.listener != null) {
                this.listener.onFailed("AudioEngineMixerWorker setup faile, the audioreencoder has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            Log.d(TAG, "AudioEngineMixerWorker run with Exception:" + e.getMessage());
            if (this.listener != null) {
                this.listener.onError(e);
            }
        }

        this.release();
    }

    /**
     * Returns true only when both decoders and the reencoder prepared; only in that case are the
     * mixer and output buffer created. Any exception is reported through onError and turned into
     * false.
     */
    @Override
    public boolean setUp() {
        try {
            this.bufferInfo = new MediaCodec.BufferInfo();
            this.leftCopier = new AudioSimpleDecoder(this.leftInput.path, this.listener, this, 0, this.durationMs, this.leftInput.startOffset, this.leftInput.endOffset);
            this.rightCopier = new AudioSimpleDecoder(this.rightInput.path, this.listener, this, 1, this.durationMs, this.rightInput.startOffset, this.rightInput.endOffset);
            // Both decoders are prepared before either result is checked
            boolean leftReady = this.leftCopier.prepare();
            boolean rightReady = this.rightCopier.prepare();
            if (leftReady && rightReady) {
                Bounds leftFormat = this.leftCopier.getOutputFormat();
                Bounds rightFormat = this.rightCopier.getOutputFormat();
                // channelConfig 12 selects two output channels; any other value selects one.
                int channels = this.leftInput.channelConfig == 12 ? 2 : 1;
                // Ratio of output bytes per second to the left decoder's bytes per second, output
                // using the left sample rate and 2 bytes per sample. Example: 44100 Hz stereo
                // output gives 176400, a 22050 Hz mono decoder with 2-byte samples gives 44100, so
                // the ratio is 4 and a decoder height of 4096 becomes 16384.
                float leftRatio = this.leftInput.sampleRate * this.toBytesPerSample(2) * channels * 1.0F
                        / (leftFormat.x * this.toBytesPerSample(leftFormat.width) * leftFormat.y);
                int leftBufferSize = (int)Math.ceil(leftFormat.height * leftRatio);
                // The right input is measured against the same output rate, which comes from the
                // left input.
                float rightRatio = this.leftInput.sampleRate * this.toBytesPerSample(2) * channels * 1.0F
                        / (rightFormat.x * this.toBytesPerSample(rightFormat.width) * rightFormat.y);
                int rightBufferSize = (int)Math.ceil(rightFormat.height * rightRatio);
                // The larger of the two scaled sizes becomes the single output buffer capacity.
                int maxBuffer = leftBufferSize > rightBufferSize ? leftBufferSize : rightBufferSize;
                // Output format: left sample rate in x, channel count in y, encoding 2 in width
                // and buffer size in height.
                this.outputFormat = new Bounds(this.leftInput.sampleRate, channels, 2, maxBuffer);
                // With width 2 and toBytesPerSample(2) also 2, this is bytes per second, e.g.
                // 44100 × 2 × 2 = 176400.
                this.outputFrameSize = (long)(this.outputFormat.x * this.outputFormat.y * this.outputFormat.width);
                this.resampler = new AudioReencoder(this.leftInput, this.sharedState, this.listener, this.outputFormat);
                boolean initReuslt = this.resampler.prepare();
                if (initReuslt) {
                    this.outputBuffer = ByteBuffer.allocateDirect(maxBuffer);
                    this.mixer = new FfmpegAudioMixer();
                    // Each input's rate, channel count, mapped sample format and volume go to the
                    // mixer, followed by the output format.
                    this.mixer.initMixer(leftFormat.x, leftFormat.y, this.mapEncodingToFormat(leftFormat.width), this.leftInput.volume, rightFormat.x, rightFormat.y, this.mapEncodingToFormat(rightFormat.width), this.rightInput.volume, this.outputFormat.x, this.outputFormat.y, this.mapEncodingToFormat(this.outputFormat.width));
                }

                return initReuslt;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (this.listener != null) {
                this.listener.onError(e);
            }

            return false;
        }
    }

    /**
     * Maps encoding 3 to 0, 2 to 1 and 4 to 3 for the mixer; any other value falls back to 1, the
     * same as 2.
     */
    public final int mapEncodingToFormat(int encoding) {
        if (encoding == 3) {
            return 0;
        } else if (encoding == 2) {
            return 1;
        } else {
            return encoding == 4 ? 3 : 1;
        }
    }

    /**
     * Bytes per sample for an encoding: 3 gives 1, 2 gives 2, 4 gives 4, anything else 2.
     */
    public final int toBytesPerSample(int audioFormat) {
        if (audioFormat == 3) {
            return 1;
        } else if (audioFormat == 2) {
            return 2;
        } else {
            return audioFormat == 4 ? 4 : 2;
        }
    }

    /**
     * Returns -1 once the reencoder has finished; otherwise runs one processChunk and returns that
     * chunk's start timestamp, raised to 0 if negative. Calling it advances the mix, so it draws
     * on the same inputs as processAll.
     */
    public long getPresentationTime() {
        if (this.resampler.isFinished()) {
            return -1L;
        } else {
            this.processChunk();
            long currentPresentationMs = this.currentPresentationMs;
            return currentPresentationMs < 0L ? 0L : currentPresentationMs;
        }
    }

    @Override
    public void onSampleMetadata(long sampleTimeUs, int trackIndex, int size, int flags) {
        // Delegates to the SampleHooks.onSample helper with this worker as the sink.
        MediaSampleSink.SampleHooks.onSample(this, sampleTimeUs, trackIndex, size, flags);
    }

    /**
     * Feeds one decoded chunk into the mixer under its track index. When bit 4, MediaCodec's
     * end-of-stream flag, is set, a second call with a null buffer and size -1 follows for that
     * track.
     */
    @Override
    public void writeSample(ByteBuffer output, MediaCodec.BufferInfo bufferInfo, int trackIndex) {
        this.mixer.dequeueInputBuffer(output, bufferInfo.offset, bufferInfo.size, trackIndex);
        if ((bufferInfo.flags & 4) != 0) {
            this.mixer.dequeueInputBuffer((ByteBuffer)null, 0, -1, trackIndex);
        }

    }

    /**
     * Stops as soon as the reencoder reports finished or the thread is interrupted; each pass is
     * one processChunk.
     */
    public final void processAll() {
        while(!this.resampler.isFinished() && !this.isInterrupted()) {
            this.processChunk();
        }

    }

    /**
     * Advances each unfinished decoder one step, then drains whatever the mixer has ready into
     * outputBuffer and passes it to the reencoder with a timestamp.
     */
    public final void processChunk() {
        if (!this.leftCopier.isFinished()) {
            this.leftCopier.decodeNext();
        }

        if (!this.rightCopier.isFinished()) {
            this.rightCopier.decodeNext();
        }

        // Checked after the decode step, so the end flag can be set in the same pass in which the
        // last input finishes.
        boolean inputEnd = this.leftCopier.isFinished() && this.rightCopier.isFinished();
        ((Buffer) this.outputBuffer).rewind();
        int copySize = this.mixer.dequeueOutputBuffer(this.outputBuffer, 0);
        this.bufferInfo.offset = 0;
        this.bufferInfo.size = copySize;
        // The timestamp is computed in float from the running byte total before this chunk.
        // Example: 88200 bytes at 176400 bytes per second gives 500000 µs. currentPresentationMs
        // holds this same microsecond value.
        float progress = (float)this.mixedBytes * 1.0F * 1000000.0F;
        this.currentPresentationMs = this.bufferInfo.presentationTimeUs = (long)(progress / (float)this.outputFrameSize);
        this.mixedBytes += copySize;
        // End of stream is flagged only once both inputs are finished and the mixer returned no
        // bytes; the flag is never cleared afterwards.
        if (inputEnd && copySize == 0) {
            this.bufferInfo.flags = 4;
        }

        this.resampler.encode(this.outputBuffer, this.bufferInfo);
        this.outputProgress();
    }
}
