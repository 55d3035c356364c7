/*
 * Extends BaseCodecAudioRenderer and mirrors its lifecycle and buffer hooks to an optional
 * AudioRendererListener. Outside code can thus observe queued input, codec output, processed
 * output, format changes, and start, stop, reset and disable. Each hook checks the listener for
 * null before calling it.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public class AudioRenderer extends BaseCodecAudioRenderer {
   /**
    * Public and reassignable. Hooks read it at call time, so replacing it redirects later
    * callbacks.
    */
   public AudioRendererListener listener;

   public AudioRenderer(Context context, AudioRendererListener audioRendererListener, com.google.android.exoplayer2.mediacodec.e mediaCodecSelector, long allowedJoiningTimeMs, @Nullable com.google.android.exoplayer2.drm.c drmSessionManager, boolean enableDecoderFallback, boolean enableFloatOutput, @Nullable Handler eventHandler, @Nullable AudioEventListener eventListener, int audioSessionId) {
      super(context, mediaCodecSelector, allowedJoiningTimeMs, eventHandler, eventListener, audioSessionId);
      this.listener = audioRendererListener;
   }

   @Override
   public void handleCodecOutputBuffer(com.google.android.exoplayer2.mediacodec.c codecInfo, int positionMs, long elapsedRealtimeMs) {
      super.handleCodecOutputBuffer(codecInfo, positionMs, elapsedRealtimeMs);
      if (this.listener != null) {
         this.listener.onCodecOutputBuffer();
      }

   }

   /**
    * The listener sees the new format before the base class evaluates it. The other forwarding
    * hooks call the base first and notify afterwards.
    */
   @Override
   public DecoderReuseEvaluation onInputFormatChanged(DrmSessionHolder formatHolder) throws ExoPlaybackException {
      if (this.listener != null) {
         this.listener.onInputFormatChanged(formatHolder.format);
      }

      return super.onInputFormatChanged(formatHolder);
   }

   /**
    * Reports the buffer's data, its timestamp in microseconds and its key-frame flag after the
    * base class has handled the buffer.
    */
   @Override
   public void onQueueInputBuffer(DecoderInputBuffer buffer) throws ExoPlaybackException {
      super.onQueueInputBuffer(buffer);
      if (this.listener != null) {
         this.listener.onQueueInputBuffer(buffer.data, buffer.timeUs, buffer.isKeyFrame());
      }

   }

   @Override
   public void onStarted() {
      super.onStarted();
      if (this.listener != null) {
         this.listener.onStarted();
      }

   }

   @Override
   public void onStopped() {
      super.onStopped();
      if (this.listener != null) {
         this.listener.onStopped();
      }

   }

   @Override
   public void onReset() {
      super.onReset();
      if (this.listener != null) {
         this.listener.onReset();
      }

   }

   @Override
   public void onProcessedOutputBuffer(long presentationTimeUs) {
      super.onProcessedOutputBuffer(presentationTimeUs);
      if (this.listener != null) {
         this.listener.onProcessedOutputBuffer(presentationTimeUs);
      }

   }

   /**
    * Delegates unchanged; messages are not forwarded to the listener.
    */
   @Override
   public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
      super.handleMessage(messageType, message);
   }

   @Override
   public void onDisabled() {
      super.onDisabled();
      if (this.listener != null) {
         this.listener.onDisabled();
      }

   }
}
