/*
 * applyPlaybackParameters has an empty body, so the player, speed and pitch passed in are left
 * unchanged.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;

public final class PlaybackHelper {
    // No-op.
    public static void applyPlaybackParameters(ExoPlayer exoPlayer, float playbackSpeed,
            float pitch) throws ExoPlaybackException {
    }
}
