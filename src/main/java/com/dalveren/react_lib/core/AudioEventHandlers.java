/*
 * Provides static no-op hooks that mirror the callbacks of ExoPlayer's AudioRendererEventListener.
 * Each takes the listener as its first argument, followed by that callback's parameters. Every
 * method body is empty, so the listener is never invoked and no argument is read; calling any of
 * them has no effect.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * 音频事件监听接口的空实现
 */
public final class AudioEventHandlers {

    /**
     * Takes the decoder reuse evaluation, which may be null, together with the new format; both
     * are ignored.
     */
    public static void audioInputFormatChangedWithReuse(AudioRendererEventListener eventListener, Format format, @Nullable com.google.android.exoplayer2.decoder.DecoderReuseEvaluation reuseEvaluation) {
    }

    /**
     * Deprecated variant without the reuse evaluation; like the others, it does nothing.
     */
    @Deprecated
    public static void audioInputFormatChanged(AudioRendererEventListener eventListener, Format format) {
    }

    public static void skipSilenceChanged(AudioRendererEventListener eventListener, boolean skipSilenceEnabled) {
    }

    public static void audioPositionAdvancing(AudioRendererEventListener eventListener, long playoutStartSystemTimeMs) {
    }

    public static void audioUnderrun(AudioRendererEventListener eventListener, int bufferSize, long bufferSizeMs,
                                     long elapsedSinceLastFeedMs) {
    }

    public static void audioDecoderReleased(AudioRendererEventListener eventListener, String decoderName) {
    }

    public static void audioDecoderInitialized(AudioRendererEventListener eventListener, String decoderName, long initializedTimestampMs,
                                               long initializationDurationMs) {
    }

    public static void audioDecoderEnabled(AudioRendererEventListener eventListener, com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
    }

    public static void audioDisabled(AudioRendererEventListener eventListener, com.google.android.exoplayer2.decoder.DecoderCounters counters) {
    }

    public static void audioSinkError(AudioRendererEventListener eventListener, Exception audioSinkError) {
    }

    public static void audioCodecError(AudioRendererEventListener eventListener, Exception audioCodecError) {
    }
}
