/*
 * Defines callbacks for audio decoding and playback events, together with a dispatcher that
 * delivers each event on the thread of a given Handler. Each public EventDispatcher2 method checks
 * that both handler and listener are non-null, captures its arguments and posts a lambda. Later,
 * on the handler's thread, the matching private notify method calls the listener. A dispatcher
 * built with a null listener stores a null handler and drops every event.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Its methods run on the thread of the Handler given to EventDispatcher2, not on the thread that
 * reported the event.
 */
public interface AudioEventListener {
    void onAudioEnabled(DecoderCounters decoderCounters);

    /**
     * elapsedRealtimeMs is the SystemClock.elapsedRealtime value read when the event was reported,
     * not when it is delivered.
     */
    void onAudioPositionAdvancing(Object output, long elapsedRealtimeMs);

    void onAudioDecoderInitialized(String decoderName,
                                 final long initializedTimestampMs,
                                 final long initializationDurationMs);

    void onDecoderReleased(String decoderName);

    /**
     * Called just before onAudioInputFormatChanged for each input format change, with the same
     * format.
     */
    @Deprecated
    void onLegacyInputFormatChanged(com.google.android.exoplayer2.Format format);

    void onAudioInputFormatChanged(com.google.android.exoplayer2.Format format,
                                   @Nullable final DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioUnderrun(int count, long elapsedMs);

    void onAudioDisabled(DecoderCounters counters);

    void onSizeChanged(VideoSize sizeChangeEvent);

    void onFrameOffset(long totalOffset, int frameCount);

    void onAudioSinkError(Exception audioSinkError);

    /**
     * Both fields are final, so the null check done in each posting method still holds when the
     * posted lambda runs.
     */
    final class EventDispatcher2 {
        @Nullable
        public final Handler handler;
        @Nullable
        public final AudioEventListener listener;

        public EventDispatcher2(@Nullable Handler handler, @Nullable AudioEventListener listener) {
            // A non-null listener requires a handler, checked with Assertions.checkNotNull. A null
            // listener discards the handler argument, so both fields end up null.
            handler = listener != null ? Assertions.checkNotNull(handler) : null;
            this.handler = handler;
            this.listener = listener;
        }

        public void enabled(final DecoderCounters decoderCounters) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyEnabled(decoderCounters));
            }
        }

        public void positionAdvancing(final Object output) {
            if (handler != null && listener != null) {
                // The clock is read before posting, so a delay in the handler queue does not shift
                // the reported time.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(() -> notifyPositionAdvancing(output, elapsedRealtime));
            }
        }

        public void decoderInitialized(String decoderName,
                                       final long initializedTimestampMs,
                                       final long initializationDurationMs) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyDecoderInitialized(
                        decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void decoderReleased(String decoderName) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyDecoderReleased(decoderName));
            }
        }

        public void inputFormatChanged(final com.google.android.exoplayer2.Format format,
                                       @Nullable final DecoderReuseEvaluation decoderReuseEvaluation) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyInputFormatChanged(format, decoderReuseEvaluation));
            }
        }

        public void sizeChanged(final VideoSize sizeChangeEvent) {
            if (handler != null && listener != null) {
                handler.post(() -> notifySizeChanged(sizeChangeEvent));
            }
        }

        public void frameOffset(final long totalOffset, final int frameCount) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyFrameOffset(totalOffset, frameCount));
            }
        }

        public void audioTrackUnderrun(final int count,
                                       final long elapsedMs) {
            if (handler != null && listener != null) {
                handler.post(
                        () ->
                                notifyAudioSinkUnderrun(
                                        count,
                                        elapsedMs));
            }
        }

        public void disabled(DecoderCounters decoderCounters) {
            // Counters are brought up to date even when no listener is set; notifyDisabled does it
            // again on the handler thread before reading them.
            decoderCounters.ensureUpdated();
            if (handler != null && listener != null) {
                handler.post(() -> notifyDisabled(decoderCounters));
            }
        }

        public void audioSinkError(final Exception e) {
            if (handler != null && listener != null) {
                handler.post(() -> notifyAudioSinkError(e));
            }
        }

        @SuppressWarnings({"nullness"})
        private void notifyEnabled(DecoderCounters decoderCounters) {
            // castNonNull only satisfies the nullness checker; listener is known non-null here
            // because every posting method checked it.
            Util.castNonNull(listener).onAudioEnabled(decoderCounters);
        }

        @SuppressWarnings({"nullness"})
        private void notifyPositionAdvancing(Object output, long elapsedRealtimeMs) {
            Util.castNonNull(listener).onAudioPositionAdvancing(output, elapsedRealtimeMs);
        }

        @SuppressWarnings({"nullness"})
        private void notifyDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Util.castNonNull(listener).onAudioDecoderInitialized(
                    decoderName, initializedTimestampMs, initializationDurationMs);
        }

        @SuppressWarnings({"nullness"})
        private void notifyDecoderReleased(String decoderName) {
            Util.castNonNull(listener).onDecoderReleased(decoderName);
        }

        @SuppressWarnings({"nullness"})
        private void notifyInputFormatChanged(com.google.android.exoplayer2.Format format,
                                              DecoderReuseEvaluation decoderReuseEvaluation) {
            // Both the legacy and the current callback receive the same format, legacy first.
            Util.castNonNull(listener).onLegacyInputFormatChanged(format);
            Util.castNonNull(listener).onAudioInputFormatChanged(format, decoderReuseEvaluation);
        }

        @SuppressWarnings({"nullness"})
        private void notifyAudioSinkUnderrun(
                int count, long elapsedMs) {
            Util.castNonNull(listener).onAudioUnderrun(count, elapsedMs);
        }

        @SuppressWarnings({"nullness"})
        private void notifyDisabled(DecoderCounters decoderCounters) {
            // Called again on the delivering thread so the listener reads counters synchronized on
            // that thread.
            decoderCounters.ensureUpdated();
            Util.castNonNull(listener).onAudioDisabled(decoderCounters);
        }

        private void notifySizeChanged(VideoSize sizeChangeEvent) {
            Util.castNonNull(listener).onSizeChanged(sizeChangeEvent);
        }

        private void notifyFrameOffset(long totalOffset, int frameCount) {
            Util.castNonNull(listener).onFrameOffset(totalOffset, frameCount);
        }

        private void notifyAudioSinkError(Exception e) {
            Util.castNonNull(listener).onAudioSinkError(e);
        }
    }

}
