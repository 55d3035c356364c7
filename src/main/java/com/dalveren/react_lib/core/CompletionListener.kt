/*
 * Used for a play-once stream: when the player reaches STATE_ENDED, it calls onComplete, then
 * removes the listener held in playerListener from the player and clears that field.
 */
package com.dalveren.react_lib.core

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

internal class CompletionListener(private val callback: PlaybackCallback?, private val player: ExoPlayer) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            callback?.onComplete()

            player.removeListener(AudioManagerProvider.playerListener!!)
            AudioManagerProvider.playerListener = null
        }
    }
}
