/*
 * Holds a static bindSink method that takes an ExoPlayer AudioSink and an optional PlayerId; its
 * body is empty, so a call has no effect.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkUtils {
   public static void bindSink(AudioSink audiosink, @Nullable PlayerId callback) {
   }
}
