/*
 * Runs on its own thread, feeding 10 ms PCM-sized input buffers into a MediaCodec encoder and
 * passing the encoded audio to a MuxerWrapper as the audio track. run() builds and starts the
 * encoder in setUp(), then repeats encodeStep() until end of stream or an interrupt, and finally
 * reports completion, cancellation or failure to the listener and releases the codec. Each step
 * queues at most one input buffer, with a timestamp counted from startTimeUs, and drains at most
 * one output buffer. The muxer track comes from the format the encoder reports, and only
 * non-config, non-empty buffers reach the muxer.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * This thread encodes silent audio frames from the start time up to the end time
 * and writes them to the muxer.
 */
public class AudioReencodeWorker2 extends ThreadWorker {
    public static final String TAG = "AudioSilenceEncodeWorker";
    public static final boolean DEBUG = false;
    public static final int PROGRESS_STEP = 10;
    public static final int PERCENT_MAX = 100;

    public MediaCodec codec;

    public final AudioEncoderConfig config;

    public final DecodeCallback listener;

    public final MuxerWrapper muxer;

    public MediaFormat outputFormat = null;

    public long startTimeUs;
    public long endTimeUs;

    public boolean outputEnded = false;
    public int sampleCount = 0;
    /**
     * Counts the input buffers queued so far; each one adds 10 ms to the timestamp, and while it
     * is 0 the step always tries to queue input.
     */
    public int frameIndex = 0;

    public int progressCounter = 0;

    public AudioReencodeWorker2(
            AudioEncoderConfig config,
            MuxerWrapper muxer, DecodeCallback listener, long startTimeUs, long endTimeUs) {
        super("AudioReencodeWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxer;

        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;

    }

    public final void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            // Runs only on every tenth written sample. Example: with currentPresentationMs 500000
            // above config.startTime and config.progress 1000000, the float ratio is 0.5 and the
            // listener gets 50.
            int percent = (int) (((float)(currentPresentationMs - config.startTime) / config.progress) * PERCENT_MAX);
            if (listener != null) {
                listener.onProgress(percent);
            }
        }

    }

    /**
     * stop and release fail separately without effect, so release still runs when stop throws, and
     * both failures are absorbed if setUp never created a codec.
     */
    public final void release() {
        try {
            codec.stop();
        } catch (Exception e) {
        }
        try {
            codec.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        try {
            // A false setUp() skips encoding and reports onError; if setUp failed by exception,
            // the listener has already received onException as well.
            if (setUp()) {
                encodeAll();
                if (isInterrupted()) {
                    if (listener != null) {
                        listener.onCancelled();
                    }
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            } else {
                if (listener != null) {
                    listener
                            .onError(
                                    "AudioSilenceEncodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            // Failures from encodeAll(), including the RuntimeException that wraps an addTrack
            // failure, end up here; release() below still runs afterwards.
            Log.d(TAG, "AudioSilenceEncoderWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }
        release();
    }

    @Override
    public boolean setUp() {
        try {
            // Stereo only when channelMask is CHANNEL_IN_STEREO; every other mask gives one
            // channel.
            int outChannelCount = config.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            // Create and configure MediaFormat for output audio
            MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType,
                    config.sampleRate, outChannelCount);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                // Only AAC gets a profile key, and config.quality is passed as that profile value.
                outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, config.quality);
            }


            MediaCodecInfo encoderInfo = MediaCodecFactory
                    .findEncoderForType(config.mimeType);
            // With no encoder for the MIME type there is no exception, so run() reports it through
            // onError only.
            if (encoderInfo == null) {
                return false;
            }
            codec = createCodec(encoderInfo, outputFormat);
        } catch (Exception e) {
            Log.d(TAG, "AudioSilenceEncoderWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
            return false;
        }

        return true;

    }

    public final void writeOutput(int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer buffer = getOutputBuffer(codec, bufferIndex);
        // Codec-config buffers are released without being written or counted.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            codec.releaseOutputBuffer(bufferIndex, false);
            return;
        }
        // Empty buffers are not written but still count in sampleCount, and they may carry the
        // end-of-stream flag checked below.
        if (bufferInfo.size != 0) {
            muxer.writeSample(SampleType.AUDIO, buffer, bufferInfo);
            outputProgress();
        }
        codec.releaseOutputBuffer(bufferIndex, false);
        sampleCount++;
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            // End of stream stops the encode loop; run() then reports the completion.
            synchronized (this) {
                outputEnded = true;
            }
        }
    }

    public final MediaCodec createCodec(MediaCodecInfo encoderInfo, MediaFormat outputFormat)
            throws IOException {
        final MediaCodec codec = MediaCodec.createByCodecName(encoderInfo.getName());
        codec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        return codec;
    }

    public void encodeAll() {
        // The interrupt is checked before every step. Otherwise the loop ends only when outputEnded
        // is set by end of stream.
        if (isInterrupted()) {
            return;
        }

        while (!outputEnded && !isInterrupted()) {
            encodeStep();
        }
    }

    public final void encodeStep() {
        if (!outputEnded) {
            // Once the buffer reaching endTimeUs is queued with the end-of-stream flag, no more input
            // is queued and the steps only drain the encoder.
            int inputBufferIndex = frameIndex == 0 || currentPresentationMs < this.endTimeUs
                    ? codec.dequeueInputBuffer(10000L) : -1;
            if (inputBufferIndex >= 0) {
                int outChannelCount = config.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
                // 16-bit samples for 10 ms of audio
                int byteBufferSize = config.sampleRate * outChannelCount * 2 / 100;
                // The timestamp is in microseconds: frame 0 gets startTimeUs and frame 1 gets
                // startTimeUs + 10000. With startTimeUs 0 and endTimeUs 25000, the buffers at 0,
                // 10000 and 20000 are queued as key frames and the one at 30000 carries end of
                // stream.
                currentPresentationMs = this.startTimeUs + frameIndex * TimeUnit.MILLISECONDS.toMicros(10L);
                frameIndex++;
                codec.queueInputBuffer(inputBufferIndex, 0, byteBufferSize,
                        currentPresentationMs, currentPresentationMs >= this.endTimeUs
                                ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : MediaCodec.BUFFER_FLAG_KEY_FRAME);
            }

            // Output is polled on each step even when no input was queued, which is how the
            // encoder drains after end of stream.
            int outputBufferIndex = codec.dequeueOutputBuffer(info, 10000L);
            if (outputBufferIndex >= 0) {
                writeOutput(outputBufferIndex, info);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                try {
                    // The muxer track is added only when the codec reports its output format.
                    // Failures here are passed on to run().
                    muxer.addTrack(outputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
