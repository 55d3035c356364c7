/*
 * Counts loop wraps for a finite repeat and ends playback once repeatCount goes below zero;
 * infiniteLoop skips both steps.
 */
package com.dalveren.react_lib.core

import com.google.android.exoplayer2.Player

internal class RepeatListener(
    private val callback: PlaybackCallback?
) : Player.Listener {
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only automatic transitions count, so seeks do not use up a repeat.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !AudioManagerProvider.infiniteLoop) {
            // Decrement repeat count
            AudioManagerProvider.repeatCount--
        }

        if (AudioManagerProvider.repeatCount < 0 && !AudioManagerProvider.infiniteLoop) {
            callback?.onComplete()

            // Finish working with this player
            AudioManagerProvider.stop()
        }
    }
}
