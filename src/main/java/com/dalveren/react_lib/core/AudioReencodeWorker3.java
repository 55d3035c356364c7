/*
 * Decodes the audio track of a media file and re-encodes it with the configured codec, bitrate,
 * sample rate and channel layout, passing the encoded samples to a MuxerWrapper. run calls setUp,
 * which opens the extractor at config.startTime and starts a decoder and an encoder. processLoop
 * then cycles feedDecoder, drainDecoder, feedEncoder and drainEncoder until the encoder signals
 * end of stream or the thread is interrupted, and release then frees all three. Decoded PCM moves
 * to the encoder one buffer at a time through pendingDecodedIndex, and resampleMode remixes it to
 * the output channel count on the way. Written timestamps are shifted so that config.startTime
 * maps to timeOffsetUs, and every tenth written sample reports progress.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * AudioReencodeWorker
 */
public class AudioReencodeWorker3 extends ThreadWorker {
    public static final String TAG = "AudioReencodeWorker";
    public static final boolean DEBUG = false;

    /**
     * Counts encoded samples written to the sampleWriter, not decoded frames, so onProgress fires
     * on every tenth write.
     */
    public static final int PROGRESS_INTERVAL = 10; // 进度更新帧数

    public final AudioEncoderConfig config;
    public final DecodeCallback callback;
    public final MuxerWrapper sampleWriter;
    /**
     * Added to every output timestamp after config.startTime has been subtracted.
     */
    public long timeOffsetUs;
    public MediaExtractor extractor;
    public MediaCodec decoder;
    public MediaCodec encoder;

    public int audioTrackIndex;
    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;
    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;
    public boolean decoderInputDone = false;
    public boolean decoderOutputDone = false;
    public boolean encoderOutputDone = false;
    public MediaFormat decoderOutputFormat = null;
    public MediaFormat encoderOutputFormat = null;
    /**
     * Holds the index of a decoder output buffer that has been dequeued but not yet copied into
     * the encoder, or -1 when none is held. While it is set, drainDecoder dequeues nothing, so
     * decoderBufferInfo still describes this buffer when feedEncoder reads it.
     */
    public int pendingDecodedIndex = -1;
    public int channelCount = -1;
    public int outputChannelCount = -1;
    public int sampleRate;
    public int outputSampleRate;
    public int pcmEncoding = -1;
    public int outputPcmEncoding = -1;
    public int decoderInputCount = 0;
    public int decodedCount = 0;
    public int encodedCount = 0;
    /**
     * Chosen once in setUp by comparing the source and output channel counts, then used by
     * resample for every buffer.
     */
    public ResampleMode resampleMode;
    public int progressCounter = 0;

    public AudioReencodeWorker3(final AudioEncoderConfig config, final MuxerWrapper sampleWriter,
                               final DecodeCallback callback) {
        super(TAG);
        this.config = config;
        this.callback = callback;
        this.sampleWriter = sampleWriter;
        timeOffsetUs = 0L;
    }

    /**
     * Works like the three-argument form, except that written timestamps start at timeOffsetUs
     * instead of 0.
     */
    public AudioReencodeWorker3(final AudioEncoderConfig config, final MuxerWrapper sampleWriter,
                               final DecodeCallback callback, long timeOffsetUs) {
        super(TAG);
        this.config = config;
        this.callback = callback;
        this.sampleWriter = sampleWriter;
        this.timeOffsetUs = timeOffsetUs;
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                processLoop();
                // processLoop returns either on encoder end of stream or on interruption, so the
                // interrupt flag decides between onCancelled and onComplete.
                if (isInterrupted()) {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            } else {
                // setUp returns false when no track or encoder is found and also after its own
                // exception. In that second case the callback first gets onException from setUp
                // and then onError here.
                if (callback != null) {
                    callback.onError(TAG + " setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker run with Exception:" + e.getMessage());
            if (callback != null) {
                callback.onException(e);
            }
        }
        // Reached after success, setup failure and caught exceptions alike, so the codecs and
        // extractor are freed on each of these paths.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = createExtractor(config.path);
            audioTrackIndex = MediaCodecFactory.selectAudioTrack(extractor);

            if (audioTrackIndex < 0) {
                return false;
            }
            MediaFormat decoderInputFormat = extractor.getTrackFormat(audioTrackIndex);
            if (decoderInputFormat == null) {
                return false;
            }

            channelCount = decoderInputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            if (decoderInputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                pcmEncoding = decoderInputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
            } else {
                pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            }
            sampleRate = decoderInputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Seeks to the sync sample at or before config.startTime, so decoding may begin
            // slightly before the requested start.
            extractor.seekTo(config.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // setup audio output format
            outputChannelCount = config.channelMask == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
            // Output PCM is 16-bit, matching the ShortBuffer views that feedEncoder and resample
            // use, one short per sample.
            outputPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            MediaFormat encoderOutputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, outputChannelCount);
            encoderOutputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

            // The AAC encoder also gets the configured profile
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                encoderOutputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, config.quality);
            }
            outputSampleRate = config.sampleRate;

            final MediaCodecInfo encoderInfo = MediaCodecFactory.findEncoderForType(config.mimeType);
            // When no encoder supports the MIME type, setUp returns before any codec is created,
            // so release frees only the extractor.
            if (encoderInfo == null) {
                return false;
            }

            // Both create helpers also start their codec, so the buffer arrays can be fetched
            // right away.
            encoder = createEncoder(encoderInfo, encoderOutputFormat);
            decoder = createDecoder(decoderInputFormat);

            // These arrays are indexed by the values the dequeue calls return. The output arrays
            // are replaced when a codec reports INFO_OUTPUT_BUFFERS_CHANGED.
            decoderInputBuffers = decoder.getInputBuffers();
            decoderOutputBuffers = decoder.getOutputBuffers();
            encoderInputBuffers = encoder.getInputBuffers();
            encoderOutputBuffers = encoder.getOutputBuffers();
            decoderBufferInfo = new MediaCodec.BufferInfo();
            encoderBufferInfo = new MediaCodec.BufferInfo();

            // For example, a 6-channel source with stereo output gives DOWNMIX, a mono source with
            // stereo output gives UPMIX, and equal counts pass samples through.
            if (channelCount > outputChannelCount) {
                resampleMode = ResampleMode.DOWNMIX;
            } else if (channelCount < outputChannelCount) {
                resampleMode = ResampleMode.UPMIX;
            } else {
                resampleMode = ResampleMode.PASSTHROUGH;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (callback != null) {
                callback.onException(e);
            }
            return false;
        }

        return true;
    }

    /**
     * Each pass runs one step of every stage, and each step waits at most 10 ms. The loop ends
     * when the encoder emits end of stream or the worker is interrupted.
     */
    public final void processLoop() {
        // Each step that is active can wait 10 ms, so a pass with nothing ready can take about 40
        // ms before the interrupt flag is checked again.
        while (!encoderOutputDone && !isInterrupted()) {
            feedDecoder();
            drainDecoder();
            feedEncoder();
            drainEncoder();
        }
    }

    /**
     * Frees the extractor, decoder and encoder in that order and nulls each one, so a second call
     * finds nothing to release. A failing decoder.stop is logged and its release still happens.
     */
    public final void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!");
                }
                decoder.release();
                decoder = null;
            }
            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }
    }

    public final void feedDecoder() {
        if (!decoderInputDone) {
            final int inputBufferIndex = decoder.dequeueInputBuffer(10000L);
            // Any other index is a usable input buffer. INFO_TRY_AGAIN_LATER only means no buffer
            // was freed within 10 ms, and the next pass retries.
            if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                final ByteBuffer inputBuffer = decoderInputBuffers[inputBufferIndex];
                final int readBytes = extractor.readSampleData(inputBuffer, 0);
                final long sampleTime = extractor.getSampleTime();
                // A negative read means the extractor has no more samples. An empty buffer flagged
                // END_OF_STREAM is queued instead, and no further input is fed.
                if (readBytes >= 0) {
                    decoder.queueInputBuffer(inputBufferIndex, 0, readBytes, sampleTime, extractor.getSampleFlags());
                    extractor.advance();
                } else {
                    decoderInputDone = true;
                    decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                // Counts the end-of-stream buffer as well as the data buffers.
                decoderInputCount++;
            }
        }
    }

    public final void drainDecoder() {
        // Dequeues only when no decoded buffer is still waiting for the encoder, so at most one is
        // held at a time.
        if (!decoderOutputDone && pendingDecodedIndex == -1) {
            final int decoderOutputIndex = decoder.dequeueOutputBuffer(decoderBufferInfo, 10000L);
            if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output from decoder available yet
            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Indices from later dequeues refer to the new array, so the stored one must be
                // replaced before any of them is used.
                decoderOutputBuffers = decoder.getOutputBuffers();
            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                decoderOutputFormat = decoder.getOutputFormat();
            } else {
                final ByteBuffer decoderOutputBuffer = decoderOutputBuffers[decoderOutputIndex];
                // Codec config buffers carry no PCM, so they go straight back to the decoder and
                // are not passed on.
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    decoder.releaseOutputBuffer(decoderOutputIndex, false);
                } else {
                    pendingDecodedIndex = decoderOutputIndex;
                    decodedCount++;
                }
            }
        }
    }

    public final void drainEncoder() {
        if (!encoderOutputDone) {
            final int encoderStatus = encoder.dequeueOutputBuffer(encoderBufferInfo, 10000L);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output from encoder available yet
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder's actual output format carries its codec-specific data, and the
                // audio track is registered with it before any encoded sample arrives.
                encoderOutputFormat = encoder.getOutputFormat();

                try {
                    sampleWriter.addTrack(encoderOutputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                }
            } else {
                final ByteBuffer outputBuffer = encoderOutputBuffers[encoderStatus];
                // Codec config buffers are released without being written as samples, because the
                // format given to addTrack already holds that data.
                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    encoder.releaseOutputBuffer(encoderStatus, false);
                } else {
                    // Zero-size buffers, such as a bare end-of-stream marker, are not written but
                    // are still checked for the end flag below.
                    if (encoderBufferInfo.size != 0) {
                        // Shifts the encoder timestamp so that config.startTime maps to
                        // timeOffsetUs. For example, 12,500,000 with startTime 10,000,000 and
                        // offset 3,000,000 gives 5,500,000.
                        currentPresentationMs = encoderBufferInfo.presentationTimeUs - config.startTime + timeOffsetUs;
                        encoderBufferInfo.presentationTimeUs = currentPresentationMs;
                        sampleWriter.writeSample(SampleType.AUDIO, outputBuffer, encoderBufferInfo);
                        outputProgress();
                    }
                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // Apart from interruption, this is the only place where processLoop's exit
                        // condition becomes true.
                        encoderOutputDone = true;
                    }
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    encodedCount++;
                }
            }
        }
    }

    public final void feedEncoder() {
        // Runs only when drainDecoder has handed over a buffer. If no encoder input buffer frees
        // within 10 ms, the decoded buffer stays pending for the next pass.
        if (pendingDecodedIndex != -1) {
            final int inputIndex = encoder.dequeueInputBuffer(10000L);
            if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                final ByteBuffer inputBuffer = encoderInputBuffers[inputIndex];
                int size = decoderBufferInfo.size;
                final long presentationTimeUs = decoderBufferInfo.presentationTimeUs;
                if (size >= 0) {
                    ByteBuffer sourceBuffer = decoderOutputBuffers[pendingDecodedIndex];
                    // The limit is set before the position so the new position never exceeds the
                    // old limit. The view then spans exactly the decoded bytes from offset to
                    // offset plus size.
                    sourceBuffer.limit(decoderBufferInfo.offset + decoderBufferInfo.size);
                    sourceBuffer.position(decoderBufferInfo.offset);
                    ShortBuffer source = sourceBuffer.asShortBuffer();    // source buffer
                    ShortBuffer destination = inputBuffer.asShortBuffer();    // destination buffer
                    resample(source, destination);
                    // After remixing, the destination position counts shorts written, each two
                    // bytes, so 1,024 shorts become a 2,048-byte input.
                    size = destination.position() * 2; // byte size =  short * 2
                    // The decoder's flags, including END_OF_STREAM, are forwarded so the encoder
                    // later emits its own end of stream.
                    encoder.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, decoderBufferInfo.flags);
                }
                // The decoder buffer is returned only after its data has been copied, and only
                // then can drainDecoder dequeue the next one.
                decoder.releaseOutputBuffer(pendingDecodedIndex, false);
                pendingDecodedIndex = -1;
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // Decoder output counts as finished only once its end-of-stream buffer has
                    // been forwarded to the encoder.
                    decoderOutputDone = true;
                }
            }
        }
    }

    public final MediaCodec createDecoder(MediaFormat mediaFormat) throws IOException {
        final String mime = MediaCodecFactory.getMime(mediaFormat);
        // The decoder is picked by the track's MIME type and configured without an output surface,
        // so decoded PCM arrives in output ByteBuffers.
        final MediaCodec decoder = MediaCodec.createDecoderByType(mime);
        decoder.configure(mediaFormat, null, null, 0);
        decoder.start();
        return decoder;
    }

    public final MediaCodec createEncoder(MediaCodecInfo mediaCodecInfo, MediaFormat mediaFormat) throws IOException {
        // Uses the encoder found by name in setUp rather than choosing by type again.
        final MediaCodec encoder = MediaCodec.createByCodecName(mediaCodecInfo.getName());
        encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        return encoder;
    }

    /**
     * clear resets position to 0 and limit to capacity on both views. The source view already
     * covers only the decoder's offset and size.
     */
    public final void resample(ShortBuffer source, ShortBuffer destination) {
        destination.clear();
        source.clear();
        // When the source holds more shorts than the encoder buffer can take, only the first
        // destination.capacity() shorts are offered to remix. For example, 4,096 source shorts
        // with a 2,048-short destination are limited to 2,048, then the limit is restored.
        if (source.remaining() > destination.remaining()) {
            source.limit(destination.capacity());
            resampleMode.remix(source, destination);
            source.limit(source.capacity());
        } else {
            resampleMode.remix(source, destination);
        }
    }

    public final void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_INTERVAL == 0 ) {
            // Progress is the elapsed output time over config.progress as a percentage. For
            // example, 5,000,000 minus an offset of 0 over 10,000,000 gives 50.
            int progress = (int)((currentPresentationMs - timeOffsetUs) * 1.0f / config.progress * 100);
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    }
}
