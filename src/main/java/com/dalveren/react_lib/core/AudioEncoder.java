/*
 * Encodes PCM audio to AAC and passes each encoded sample to a MuxerWrapper as the audio track.
 * start() calls configure(), which builds an AAC-LC MediaFormat and tries a platform MediaCodec
 * encoder. If that fails, configure() opens a native AAC encoder through SSZEncoderUtils and sets
 * useSoftEncoder, and that flag chooses the path in encode(). start() must succeed before encode()
 * is called, because it allocates the soft output buffer and adds the track to the muxer.
 * ptsOffsetUs is added to every output timestamp, and release() frees whichever encoder is held.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

public class AudioEncoder {
    public static final String TAG = "SSZAudioEncoder";

    /**
     * Supplies channelMask, sampleRate and bitrate; a null config makes configure() and so start()
     * return false.
     */
    public final AudioEncoderConfig config;
    public final MuxerWrapper sink;
    /**
     * Added to each encoded sample's time before it reaches the sink, e.g. startPtsUs 1000000 and
     * an encoder time of 20000 give 1020000.
     */
    public long ptsOffsetUs;
    /**
     * Holds the input pts of the most recent encode() call, not the time of any output sample.
     */
    public long lastTimestampUs;
    public MediaCodec codec;
    public MediaFormat format;
    /**
     * Native encoder handle: positive while open, reset to 0 after close, and every check tests
     * for greater than 0.
     */
    public long aacHandle;
    public ByteBuffer softBuffer;
    /**
     * Reused for every output sample on both paths, so its fields are overwritten by the next
     * sample.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public boolean useSoftEncoder = false;

    public AudioEncoder(AudioEncoderConfig config, MuxerWrapper muxer, long startPtsUs) {
        this.config = config;
        this.sink = muxer;
        this.ptsOffsetUs = startPtsUs;
    }

    public String getMimeType() {
        return MediaFormat.MIMETYPE_AUDIO_AAC;
    }

    /**
     * Sized as 768 samples × 2 bytes × channels: 3072 bytes for stereo, 1536 for mono; nothing is
     * allocated on the MediaCodec path.
     */
    public final void allocateSoftBuffer() {
        if (useSoftEncoder) {
            int sample = 768;
            int bytesPerSample = 2;
            // Only CHANNEL_IN_STEREO counts as two channels; any other mask is treated as mono.
            int channels = (config.channelMask == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
            int s = sample * bytesPerSample * channels;
            softBuffer = ByteBuffer.allocateDirect(s);
        }
    }

    /**
     * Changes info in place by adding the offset, so the same info must not be passed here twice.
     */
    public final void writeSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        info.presentationTimeUs += ptsOffsetUs;
        sink.writeSample(SampleType.AUDIO, data, info);
    }

    /**
     * ptsUs already includes the offset. The buffer is limited to outSize and sliced, so the sink
     * sees exactly the encoded bytes starting at 0.
     */
    public void writeSoftOutput(int outSize, long ptsUs) {
        softBuffer.position(0);
        softBuffer.limit(outSize);
        ByteBuffer sample = softBuffer.slice();
        bufferInfo.offset = 0;
        bufferInfo.size = outSize;
        bufferInfo.presentationTimeUs = ptsUs;
        bufferInfo.flags = 0;
        sink.writeSample(SampleType.AUDIO, sample, bufferInfo);
    }

    public final boolean openAac() {
        int channels = (config.channelMask == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
        aacHandle = SSZEncoderUtils.aacOpen(config.sampleRate, channels, config.bitrate);
        if (aacHandle <= 0) {
            Log.d(TAG, "aacOpen failed");
            return false;
        }
        return true;
    }

    /**
     * On failure any native handle still open is closed, so a failed start leaves no encoder held.
     */
    public boolean start() {
        if (configure()) {
            allocateSoftBuffer();
            // The track uses the format built in configure(), on the native path as well.
            sink.addTrack(format, SampleType.AUDIO);
            return true;
        } else {
            if (aacHandle > 0) {
                SSZEncoderUtils.aacClose(aacHandle);
                aacHandle = 0;
            }
            return false;
        }
    }

    /**
     * stop() can throw, so it runs in a try block, and the finally block always releases the codec
     * and nulls it; zeroing the handle makes a second release() do nothing.
     */
    public void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Log.e(TAG, "AudioEncoder stop failed." + e.getMessage());
            } finally {
                codec.release();
                codec = null;
            }
        }
        if (aacHandle > 0) {
            SSZEncoderUtils.aacClose(aacHandle);
            aacHandle = 0;
        }
    }

    /**
     * MediaCodec path: fills one input buffer with the whole array, queues it with ptsUs, then
     * drains the output that is ready now. Any exception gives false; the native path always
     * returns true.
     */
    public boolean encode(byte[] data, long ptsUs) {
        lastTimestampUs = ptsUs;
        if (!useSoftEncoder) {
            try {
                ByteBuffer[] inputBuffers = codec.getInputBuffers();
                ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                // A timeout of -1 blocks until an input buffer is free.
                int inIndex = codec.dequeueInputBuffer(-1);
                if (inIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inIndex];
                    inputBuffer.clear();
                    inputBuffer.put(data, 0, data.length);
                    codec.queueInputBuffer(inIndex, 0, data.length, ptsUs,
                            0);
                }
                //gather output
                while (true) {
                    int index = codec.dequeueOutputBuffer(bufferInfo, 0);
                    // Any negative index ends the drain, including info codes; output that is not
                    // ready yet is gathered on a later call.
                    if (index < 0) break;
                    ByteBuffer outBuffer = outputBuffers[index];
                    // writeSample adds ptsOffsetUs to bufferInfo before the sink receives it.
                    writeSample(outBuffer, bufferInfo);
                    codec.releaseOutputBuffer(index, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;

        } else {
            softEncode(data, 0, data.length, ptsUs);
        }
        return true;
    }

    public final void softEncode(byte[] data, int offset, int size, long ptsUs) {
        // The native encoder fills softBuffer and bufferInfo; a size of zero or less means no
        // frame was produced, so nothing is written.
        int outSize = SSZEncoderUtils.aacSoftEncode(aacHandle, bufferInfo, softBuffer, data, offset, size, ptsUs);
        if (outSize > 0) {
            // The offset is added here because writeSoftOutput passes the time through unchanged.
            writeSoftOutput(outSize, bufferInfo.presentationTimeUs + ptsOffsetUs);
        }
    }

    public final boolean configure() {
        if (config == null) {
            return false;
        }

        int channelCount = (config.channelMask == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
        format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

        // Sets the maximum input size to twice AudioRecord's minimum 16-bit PCM buffer for the
        // configured rate and mask.
        int min_buffer_size = AudioRecord.getMinBufferSize(config.sampleRate, config.channelMask, AudioFormat.ENCODING_PCM_16BIT);
        int max_input_size = (int) (min_buffer_size * (float) 2.0); // double
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, max_input_size);

        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        // Falls back to the native encoder only when MediaCodec creation fails; false only if both
        // fail.
        if (!createCodec()) {
            //use soft encoder fdk-aac.
            if (openAac()) {
                useSoftEncoder = true;
                return true;
            }
            return false;
        }
        useSoftEncoder = false;
        return true;
    }

    /**
     * On any exception a partly created codec is released, so codec is null whenever this returns
     * false.
     */
    public final boolean createCodec() {
        try {
            codec = MediaCodec.createEncoderByType(getMimeType());
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            Log.e(TAG, "create aencoder failed.");
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return false;
        }
        return true;
    }

    public SSZAVProcessType getProcessType() {
        return useSoftEncoder ? SSZAVProcessType.TYPE_LIBFDKAAC : SSZAVProcessType.TYPE_MEDIACODEC;
    }

    public long getLastTimestampUs() {
        return lastTimestampUs;
    }
}
