/*
 * Encodes PCM audio to AAC behind EncoderDriver with either a native encoder reached through
 * SSZEncoderUtils or a platform MediaCodec, trying the other when the preferred one fails to open.
 * start() must precede encode(): it picks the encoder, allocates the native output buffer and
 * reports the format and outcome. encode() cuts PCM into frame-sized chunks for the native encoder
 * or queues it to MediaCodec and drains ready outputs, and every result leaves through emitBuffer.
 * stop() frees whichever encoder is open, and restart() runs stop then start.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;

import java.nio.ByteBuffer;

public class AudioEncoder2 implements EncoderDriver {
    public static final String TAG = "SSZMediaAudioEncoder";
    public EncoderDriver.Listener callback;
    public AudioConfig config;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public MediaFormat format;
    /**
     * Native encoder handle from aacOpen; values above 0 mean open, and it returns to 0 after
     * aacClose.
     */
    public long nativeHandle;
    /**
     * Bytes of 16-bit PCM in one 1024-sample AAC frame across all channels; stereo gives 2 * 1024
     * * 2 = 4096.
     */
    public int frameBytes;
    public long timeStepUs;
    /**
     * Direct buffer handed to the native encoder, from whose start emitEncodedBuffer reads the
     * encoded bytes; allocated only in soft mode.
     */
    public ByteBuffer inputBuffer;
    public EncoderListener listener;

    public AudioEncoder2(AudioConfig config, EncoderDriver.Listener callback, EncoderListener listener) {
        this.config = config;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public boolean start() {
        // Allocation follows configureFormat because a fallback may flip config.softEncode, and
        // the buffer is sized only for the native path.
        boolean success = configureFormat();

        if(success) {
            allocateInputBuffer();
            callback.onFirstTrackFormat(format);
            if (listener != null) listener.onStartSucceeded(0);
        } else {
            if(nativeHandle > 0){
                SSZEncoderUtils.aacClose(nativeHandle);
                nativeHandle = 0;
            }

            if (listener != null) listener.onStartFailed(0);
        }

        return success;
    }

    @Override
    public void stop() {
        // codec.stop() may throw; the finally block still releases the codec and clears the field,
        // so a repeat stop() skips this block.
        if(codec != null){
            try {
                codec.stop();
            } catch (Exception e) {
                Log.d(TAG, "stop encoder failed:" + e.getMessage());
                e.printStackTrace();
            } finally {
                codec.release();
                codec = null;
            }
        }

        if(nativeHandle > 0){
            SSZEncoderUtils.aacClose(nativeHandle);
            nativeHandle = 0;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public boolean encode(EncodedFrame frame) {
        // Native path example: stereo gives frameBytes 4096, so a 10000-byte frame is encoded as
        // 4096 at timestamp t, 4096 at t + timeStepUs and a trailing 1808 at t + 2 * timeStepUs. A
        // size of 0 emits nothing, while a negative size fails the call after earlier chunks were
        // already emitted.
        if (config.softEncode) {
            int lengthRemaining = frame.length;

            int size;
            int offSet = frame.offset;
            long timestamp = frame.timestampUs;
            // Feed the native encoder one frame at a time
            while (lengthRemaining > frameBytes) {
                size = SSZEncoderUtils.aacSoftEncodeDirectBuffer(nativeHandle, bufferInfo, inputBuffer, frame.buffer, offSet, frameBytes, timestamp);
                offSet += frameBytes;
                timestamp += timeStepUs;
                lengthRemaining -= frameBytes;
                if(size > 0) {
                    emitEncodedBuffer(size, bufferInfo.presentationTimeUs);
                } else if (size < 0) {
                    return false;
                }
            }

            if (lengthRemaining > 0) {
                size = SSZEncoderUtils.aacSoftEncodeDirectBuffer(nativeHandle, bufferInfo, inputBuffer, frame.buffer, offSet, lengthRemaining, timestamp);
                if (size > 0) {
                    emitEncodedBuffer(size, bufferInfo.presentationTimeUs);
                } else if (size < 0) {
                    return false;
                }
            }

            return true;
        } else {
            try {
                ByteBuffer[] inputBuffers = codec.getInputBuffers();
                ByteBuffer[] outputBuffers = codec.getOutputBuffers();

                // Waits without limit for a free input slot, then copies only the frame's window
                // by moving the caller's buffer position and limit, which stay moved afterwards.
                int inputBufferIndex = codec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    frame.buffer.position(frame.offset);
                    frame.buffer.limit(frame.offset + frame.length);
                    inputBuffer.put(frame.buffer);
                    codec.queueInputBuffer(inputBufferIndex, 0, frame.length, frame.timestampUs, 0);
                }

                for (; ; ) {
                    // Drains with zero timeout; any negative index, including format or
                    // buffer-change notices, ends the loop until the next encode call.
                    int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                    if (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        emitBuffer(outputBuffer, bufferInfo);
                        codec.releaseOutputBuffer(outputBufferIndex, false);
                    } else {
                        break;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * The slice covers bytes 0 to size of inputBuffer and shares its memory, so the emitted data
     * is overwritten by the next native encode.
     */
    public void emitEncodedBuffer(int size, long timeUs) {
        inputBuffer.position(0);
        inputBuffer.limit(size);
        ByteBuffer outputBuffer = inputBuffer.slice();

        bufferInfo.offset = 0;
        bufferInfo.size = size;
        bufferInfo.presentationTimeUs = timeUs;
        bufferInfo.flags = 0;

        emitBuffer(outputBuffer, bufferInfo);
    }

    @Override
    public boolean restart(boolean softEncode) {
        stop();
        if(softEncode && config != null){
            config.softEncode = true;
        }
        return start();
    }

    @Override
    public int getColorFormat() {
        return 0;
    }

    /**
     * Requires both callback and config. The listener's second argument is 4 when the native
     * encoder is chosen and 8 for MediaCodec; on fallback, config.softEncode is rewritten to match
     * the encoder actually opened.
     */
    public final boolean configureFormat() {
        if (callback == null || config == null) {
            return false;
        }

        //|this is for aac
        frameBytes = config.channelCount * 1024 * 2;
        // Integer division: at 44100 Hz a 1024-sample frame lasts 1024000000 / 44100 = 23219
        // microseconds, the fraction dropped.
        timeStepUs = 1024000000 / config.sampleRate;

        format = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

        int maxInputSize = (int) (AudioFrameCalculator.frameSize(config) * 2.0F);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        if (config.softEncode) {
            if (openNativeEncoder()) {
                if (listener != null) listener.onEncoderSelected(0, 4);
                return true;
            }

            if (listener != null) listener.onEncoderOpenFailed(0, 4);
            if (createCodec()) {
                config.softEncode = false;
                if (listener != null) listener.onEncoderSelected(0, 8);
                return true;
            }

            return false;
        }

        if (createCodec()) {
            if (listener != null) listener.onEncoderSelected(0, 8);
            return true;
        }

        // create software codec
        if (listener != null) listener.onEncoderOpenFailed(0, 8);
        if (openNativeEncoder()) {
            config.softEncode = true;
            if (listener != null) listener.onEncoderSelected(0, 4);
            return true;
        }

        return false;
    }

    /**
     * On any failure a partly built codec is released and the field cleared, so stop() never
     * touches it.
     */
    public final boolean createCodec() {
        try {
            codec = MediaCodec.createEncoderByType(config.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            Log.d(TAG, "create audio encoder failed:" + e.getMessage());
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return false;
        }
        return true;
    }

    public final void allocateInputBuffer() {
        if(config.softEncode){
            inputBuffer = ByteBuffer.allocateDirect(config.channelCount * 768 * 2);
        }
    }

    public final boolean openNativeEncoder() {
        nativeHandle = SSZEncoderUtils.aacOpen(config.sampleRate, config.channelCount, config.bitrate);
        // A failed open leaves nativeHandle at its non-positive value, which stop() and start()
        // treat as nothing to close.
        if (nativeHandle <= 0) {
            Log.d(TAG, "aacOpen failed");
            return false;
        } else {
            return true;
        }
    }

    public final void emitBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        callback.onOutputBuffer(this, new CodecOutputBuffer(1, buffer, bufferInfo));
    }

    /**
     * configureFormat and encode read config when called, so a replacement affects the next start
     * and which branch encode takes.
     */
    public void setConfig(AudioConfig config) {
        this.config = config;
    }

    @Override
    public String getInfo() {
        return config.bitrate + " | " + config.sampleRate + " | " + config.channelCount;
    }
}
