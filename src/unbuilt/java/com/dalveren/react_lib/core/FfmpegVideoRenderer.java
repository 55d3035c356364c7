/*
 * Video renderer for the media player that decodes AVC and HEVC through the FFmpeg library when it
 * is available. The player asks supportsFormatInternal whether a track fits, then createDecoder
 * builds a Gav1Decoder and keeps it in the decoder field, which renderOutputBufferToSurface and
 * setDecoderOutputMode later use. handleMessage routes surface and buffer-renderer updates, and
 * each lifecycle and buffer hook runs the base class behaviour first and then mirrors the event to
 * the optional AudioRendererListener.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.mediaplayer.exception.SSZMediaVideoDecoderException;
import com.dalveren.sz.mediaplayer.extension.SSZMediaSimpleDecoderVideoRenderer;
import com.dalveren.sz.mediaplayer.extension.SSZMediaVideoDecoderInputBuffer;
import com.dalveren.sz.mediaplayer.extension.SSZMediaVideoDecoderOutputBuffer;
import com.dalveren.sz.mediaplayer.extension.SSZMediaVideoDecoderOutputBufferRenderer;

public class FfmpegVideoRenderer extends SSZMediaSimpleDecoderVideoRenderer {
    public static final int DEFAULT_INPUT_BUFFERS = 4;
    public static final int DEFAULT_OUTPUT_BUFFERS = 4;
    /**
     * Fallback input buffer size for createDecoder when the format gives no maxInputSize; built
     * from 1280 and 720, each passed through InflateHelper.alignUp with 64 and divided by 64,
     * multiplied together, times 6144 and halved.
     */
    public static final int MAX_INPUT_SIZE =
            (InflateHelper.alignUp(1280, 64) / 64) * (InflateHelper.alignUp(720, 64) / 64) * 6144 / 2;

    public final int threadCount;
    public final int maxBufferCount;
    public final int outputBufferCount;

    @Nullable
    public Gav1Decoder decoder;
    public AudioRendererListener eventListener;

    /**
     * Passes the processor count and the default counts of 4 input and 4 output buffers to the
     * full constructor.
     */
    public FfmpegVideoRenderer(
            long allowedJoiningTimeMs,
            @Nullable Handler eventHandler,
            @Nullable AudioEventListener eventListener,
            int maxDroppedFramesToNotify,
            AudioRendererListener rendererListener) {
        this(
                allowedJoiningTimeMs,
                eventHandler,
                eventListener,
                maxDroppedFramesToNotify,
                Runtime.getRuntime().availableProcessors(),
                DEFAULT_INPUT_BUFFERS,
                DEFAULT_OUTPUT_BUFFERS,
                rendererListener);
    }

    public FfmpegVideoRenderer(
            long allowedJoiningTimeMs,
            @Nullable Handler eventHandler,
            @Nullable AudioEventListener eventListener,
            int maxDroppedFramesToNotify,
            int threadCount,
            int numInputBuffers,
            int numOutputBuffers,
            AudioRendererListener rendererListener) {
        super(allowedJoiningTimeMs, eventHandler, eventListener,
                maxDroppedFramesToNotify, null, false);
        // These three fields are what createDecoder hands to Gav1Decoder: the output count is
        // fixed at 2, the next two take numInputBuffers and numOutputBuffers, and the threadCount
        // argument is not stored.
        this.outputBufferCount = 2;
        this.threadCount = numInputBuffers;
        this.maxBufferCount = numOutputBuffers;
        this.eventListener = rendererListener;
    }

    @Override
    public String getName() {
        return "SSZMediaFfmpegVideoRender";
    }

    @Override
    public int supportsFormatInternal(
            @Nullable com.google.android.exoplayer2.drm.c drmSessionManager, Format format) {
        // Matching ignores case, and a null sampleMimeType matches neither type; AVC or HEVC with
        // the library present gets 20, everything else 0.
        if (("video/avc".equalsIgnoreCase(format.sampleMimeType) ||
                "video/hevc".equalsIgnoreCase(format.sampleMimeType))
                && FfmpegLibrary.isAvailable()) {
            return 20;
        }
        return 0;
    }

    @Override
    public MediaDecoder<SSZMediaVideoDecoderInputBuffer,
            SSZMediaVideoDecoderOutputBuffer, SSZMediaVideoDecoderException>
    createDecoder(
            Format format,
            @Nullable ServiceMarker mediaCrypto)
            throws SSZMediaVideoDecoderException {
        TraceUtil.beginSection("createGav1Decoder");
        // For example, a format whose maxInputSize is Format.NO_VALUE gets MAX_INPUT_SIZE, while
        // one declaring 500000 gets 500000.
        int initialInputBufferSize =
                format.maxInputSize == Format.NO_VALUE
                        ? MAX_INPUT_SIZE
                        : format.maxInputSize;
        // Kept in a field because rendering and output-mode changes reach the decoder through it;
        // each call replaces the previous one.
        decoder =
                new Gav1Decoder(threadCount, maxBufferCount, initialInputBufferSize,
                        outputBufferCount, format);

        TraceUtil.endSection();
        return decoder;
    }

    @Override
    public void renderOutputBufferToSurface(
            SSZMediaVideoDecoderOutputBuffer outputBuffer, Surface surface)
            throws SSZMediaVideoDecoderException {
        // Before createDecoder has run the field is still null, so rendering fails with this
        // exception.
        if (decoder == null) {
            throw new SSZMediaVideoDecoderException(
                    "Failed to render output buffer to surface: decoder is not initialized.");
        }

        decoder.renderOutputBuffer(outputBuffer, surface);
        // Released right after drawing, so the caller does not keep the buffer.
        outputBuffer.release();
    }

    @Override
    public void setDecoderOutputMode(int outputMode) {
        // Without a decoder the mode is dropped, not remembered for a later decoder.
        if (decoder != null) {
            decoder.setOutputMode(outputMode);
        }
    }

    @Override
    public void dropOutputBuffer(SSZMediaVideoDecoderOutputBuffer outputBuffer) {
        // Like the hooks below, the base class runs first and the listener hears the event
        // afterwards, only when one was given.
        super.dropOutputBuffer(outputBuffer);
        if (eventListener != null) {
            eventListener.onDroppedOutputBuffer();
        }
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
        // Message 1 must carry a Surface and 10000 an output buffer renderer; other payload types
        // make the cast throw ClassCastException.
        if (messageType == 1) {
            setOutputSurface((Surface) message);
        } else if (messageType == 10000) {
            setOutputBufferRenderer((SSZMediaVideoDecoderOutputBufferRenderer) message);
        } else {
            super.handleMessage(messageType, message);
        }
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        if (eventListener != null) {
            eventListener.onDisabled();
        }
    }

    @Override
    public void onInputFormatChanged(Format newFormat) throws ExoPlaybackException {
        super.onInputFormatChanged(newFormat);
        if (eventListener != null) {
            eventListener.onInputFormatChanged(newFormat);
        }
    }

    @Override
    public void onProcessedOutputBuffer(long releasedOutputBufferTimeUs) {
        super.onProcessedOutputBuffer(releasedOutputBufferTimeUs);
        if (eventListener != null) {
            eventListener.onProcessedOutputBuffer(releasedOutputBufferTimeUs);
        }
    }

    @Override
    public void onQueueInputBuffer(SSZMediaVideoDecoderInputBuffer buffer) {
        super.onQueueInputBuffer(buffer);
        if (eventListener != null) {
            // Forwards the sample bytes, timestamp in microseconds and key-frame flag of each
            // queued input buffer.
            eventListener.onQueueInputBuffer(buffer.data, buffer.timeUs, buffer.isKeyFrame());
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        if (eventListener != null) {
            eventListener.onStarted();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (eventListener != null) {
            eventListener.onStopped();
        }
    }
}
