/*
 * Encodes PCM into AAC with a native software encoder and writes the results as the muxer's audio
 * track. setUp must run first: it opens the native handle, allocates the reused output buffer and
 * BufferInfo, derives the frame size and duration, and adds the track. encodeBuffer then cuts each
 * PCM chunk into frames and writes every positive result, and release closes the handle.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;

/**
 *
 * 将PCM数据软件编码为AAC并写入混合器的编码器
 *
 */
public class AudioSimpleEncoder {
    public static final String TAG = "AudioSimpleEncoder";
    public static final boolean DEBUG = false;
    public static final long DEQUEUE_TIMEOUT_US = 10_000;

    public final  AudioEncoderConfig config;
    public final DecodeCallback listener;
    public final MuxerWrapper muxer;

    /** 软件编码输出 */
    public ByteBuffer outputBuffer;
    /**
     * Bytes in one 1024-sample frame of 16-bit PCM per channel, for example 1024 × 2 × 2 = 4096
     * for two channels.
     */
    public int frameBytes;
    /**
     * Uses integer division: at a rate of 44100 this is 1024000000 / 44100 = 23219 microseconds.
     */
    public long frameDurationUs;

    public MediaCodec.BufferInfo outputInfo = null;

    public boolean outputEnded = false;

    public MediaFormat outputFormat = null;


    public long encoderHandle;

    public Bounds formatParams;

    /**
     * Stays -1 until a full frame is written; tail encodes do not update it.
     */
    public long lastPresentationUs = -1;

    public AudioSimpleEncoder(AudioEncoderConfig config, MuxerWrapper muxerWrapper, DecodeCallback listener, Bounds bounds) {
        super();
        this.config = config;
        this.muxer = muxerWrapper;
        this.listener = listener;
        this.formatParams = bounds;
    }

    /**
     * With frameBytes 4096, a 10000-byte chunk yields two full frames and a 1808-byte tail. An
     * 8192-byte chunk runs the loop once and sends its second frame through the tail branch, since
     * the loop needs strictly more than one frame left.
     */
    public void encodeBuffer(ByteBuffer inputBuffer, MediaCodec.BufferInfo inputInfo) {
        int chunkSize = inputInfo.size;
        int inputOffset = inputInfo.offset;
        int size = chunkSize;
        int offset = inputOffset;

        long pts = inputInfo.presentationTimeUs;

        while (size > frameBytes) {
            // Only a positive returned byte count is written; a frame that produces no output is
            // skipped.
            int outSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(encoderHandle, inputInfo, outputBuffer, inputBuffer, offset, frameBytes, pts);
            offset += frameBytes;
            size -= frameBytes;
            // pts is advanced after it is stored, so each full frame's sample is stamped with
            // the pts passed to the encoder.
            if (outSize > 0) {
                outputInfo.offset = 0;
                outputInfo.size = outSize;
                outputInfo.presentationTimeUs = pts;
                outputBuffer.position(0);
                outputBuffer.limit(outSize);

                lastPresentationUs = pts;
                muxer.writeSample(SampleType.AUDIO, outputBuffer, outputInfo);
            }
            // Advancing even when nothing was written keeps timestamps tied to input position.
            pts += frameDurationUs;
        }

        if (size > 0) {
            int outSize = SSZEncoderUtils.aacSoftEncodeDirectBuffer(encoderHandle, inputInfo, outputBuffer, inputBuffer, offset, size, pts);
            if (outSize > 0) {
                outputInfo.offset = 0;
                outputInfo.size = outSize;
                // The tail sample is stamped after the full frames and leaves lastPresentationUs
                // unchanged.
                outputInfo.presentationTimeUs = pts;
                outputBuffer.position(0);
                outputBuffer.limit(outSize);

                muxer.writeSample(SampleType.AUDIO, outputBuffer, outputInfo);
            }
        }

        if ((inputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEnded = true;
        }
    }

    public long getLastPresentationUs() {
        return lastPresentationUs;
    }

    public boolean isOutputEnded() {
        return outputEnded;
    }

    /**
     * Zeroing the handle makes repeated calls do nothing.
     */
    public void release() {
        if (encoderHandle > 0) {
            SSZEncoderUtils.aacClose(encoderHandle);
            encoderHandle = 0;
        }
    }

    /**
     * Returns false if the native open fails or any step throws; a thrown exception also reaches
     * the listener.
     */
    public boolean setUp() {
        try {
            // formatParams.x serves as the sample rate and formatParams.y as the channel count, as
            // in the MediaFormat below.
            encoderHandle = SSZEncoderUtils.aacOpen(formatParams.x, formatParams.y, config.bitrate);
            if (encoderHandle <= 0) {
                Log.d("AudioSimpleEncoder", "aacOpen failed");
                return false;
            }

            outputBuffer = ByteBuffer.allocateDirect(formatParams.y * 768 * 2);//输出缓存

            MediaFormat outFmt = MediaFormat.createAudioFormat(config.mimeType, formatParams.x, formatParams.y) ;
            outFmt.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

            if (config.mimeType.equals( MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outFmt.setInteger(MediaFormat.KEY_PROFILE, config.quality);
            }
            outFmt.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, formatParams.height);
            outputFormat = outFmt;
            outputInfo = new MediaCodec.BufferInfo();

            frameBytes = 1024 * formatParams.y * 2;
            frameDurationUs = (1024L * 1000_000L) / formatParams.x;

            //开始输出编码
            muxer.addTrack(outputFormat, SampleType.AUDIO);

            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }

        return false;
    }

}
