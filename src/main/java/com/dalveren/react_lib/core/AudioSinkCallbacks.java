/*
 * Static hooks that take an ExoPlayer AudioSink.Listener plus event data for readiness, start,
 * position updates and errors, and ignore every one of them.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkCallbacks {

  public static void onAudioSinkReady(AudioSink.Listener callbacks) {
    // Do nothing.
  }

  public static void onAudioSinkStarted(AudioSink.Listener callbacks) {
    // Do nothing.
  }

  /**
   * The playout start time, in system milliseconds, is accepted but not used.
   */
  public static void onAudioSinkPositionUpdate(
          AudioSink.Listener callbacks, long playoutStartSystemTimeMs) {
    // Do nothing.
  }

  public static void onAudioSinkError(AudioSink.Listener callbacks, Exception error) {
    // Do nothing.
  }

}
