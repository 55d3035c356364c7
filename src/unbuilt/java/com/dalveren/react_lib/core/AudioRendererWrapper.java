/*
 * Extends ExoPlayer's MediaCodecAudioRenderer so that an optional AudioRendererListener can
 * observe the renderer. The listener hears of format changes, start, stop, disable, reset, each
 * processed output buffer, and the data and timestamp of the buffer passed to ᒽ. Most hooks run
 * the superclass first and then notify the listener. ᐟ notifies before delegating, so the listener
 * sees the new format before the renderer handles it. The listener is a public field and may be
 * null, in which case each hook only delegates.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class AudioRendererWrapper extends MediaCodecAudioRenderer {
    public AudioRendererListener listener;

    public AudioRendererWrapper(Context context, AudioRendererListener audioRendererListener, MediaCodecSelector mediaCodecSelector, @Nullable com.google.android.exoplayer2.drm.c drm, boolean flag, boolean enableDecoderFallback, @Nullable Handler handler, @Nullable AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, mediaCodecSelector, enableDecoderFallback, handler, eventListener, audioSink);
        this.listener = audioRendererListener;
    }

    @Override
    public DecoderReuseEvaluation ᐟ(FormatHolder formatHolder) throws ExoPlaybackException {
        // Each hook copies the field into a local once, so the null check and the call use the
        // same listener even if the public field is reassigned in between.
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onInputFormatChanged(formatHolder.format);
        }
        return super.ᐟ(formatHolder);
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
        super.handleMessage(messageType, message);
    }

    @Override
    public void onDisabled() {
        // Because the superclass runs first, the listener is not told if super.onDisabled throws;
        // the other lifecycle hooks below follow the same order.
        super.onDisabled();
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onDisabled();
        }
    }

    @Override
    public void onProcessedOutputBuffer(long timeUs) {
        super.onProcessedOutputBuffer(timeUs);
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onProcessedOutputBuffer(timeUs);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onReset();
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onStarted();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onStopped();
        }
    }

    /**
     * The listener gets the buffer's data and timeUs only after super.ᒽ returns, so it sees the
     * buffer as the superclass left it.
     */
    @Override
    public void ᒽ(DecoderInputBuffer decoderInputBuffer) {
        super.ᒽ(decoderInputBuffer);
        AudioRendererListener audioRendererListener = this.listener;
        if (audioRendererListener != null) {
            audioRendererListener.onAudioInputBuffer(decoderInputBuffer.data, decoderInputBuffer.timeUs);
        }
    }
}
