package com.dalveren.react_lib.core

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource

/**
 * repeat: -1 loops forever, 0 plays once, n above zero plays n+1 times; repeat 2 gives three
 * plays.
 */
internal class PlayTask(
    private val context: Context,
    private val url: String,
    private val callback: PlaybackCallback?,
    private val repeat: Int
) : Runnable {
    override fun run() {
        // Any failure is logged and reported to the callback through onError(1); code 0 stays
        // for a file that was not downloaded.
        try {
            AdapterCore.getLogHandler().i(AudioManagerProvider.TAG, "start play")

            if (AudioManagerProvider.player == null) {
                AudioManagerProvider.player = ExoPlayer.Builder(context).build()
            }

            AudioManagerProvider.player!!.apply {
                // Loop state is reset only when already playing; otherwise it is overwritten
                // below.
                if (isPlaying) {
                    stop()

                    // Reset any repeat / loop of the sound.
                    AudioManagerProvider.repeatCount = AudioManagerProvider.NO_REPEAT
                    AudioManagerProvider.infiniteLoop = false
                }

                // Get the downloaded stream
                val stream = AudioManagerProvider.downloader.getStream(url)
                // The stream must already be downloaded through play(); otherwise onError(0) and
                // nothing starts.
                if (stream == null) {
                    AdapterCore.getLogHandler().e(AudioManagerProvider.TAG, "audioDownloader.getStream(url) is null")
                    callback?.onError(0)
                    return
                }

                // The item's Uri is empty because bytes come from StreamDataSourceFactory keyed by
                // url.
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.EMPTY)
                    .build()
                val mediaSource = ProgressiveMediaSource.Factory(
                    StreamDataSourceFactory(url)
                ).createMediaSource(mediaItem)

                setMediaSource(mediaSource)
                AudioManagerProvider.applyAudioAttributes(C.STREAM_TYPE_MUSIC)

                // Setup playback behavior
                AudioManagerProvider.infiniteLoop = (repeat == -1)
                when (repeat) {
                    -1 -> {
                        repeatMode = Player.REPEAT_MODE_ALL
                    }
                    // Any previous listener is detached before a new CompletionListener takes the
                    // shared slot.
                    AudioManagerProvider.NO_REPEAT -> {
                        // No repeat, play one time only.
                        if (AudioManagerProvider.playerListener != null) {
                            removeListener(AudioManagerProvider.playerListener!!)
                            AudioManagerProvider.playerListener = null
                        }

                        // Set listener, so it will notify when the file completes playing
                        AudioManagerProvider.playerListener = CompletionListener(callback, this)

                        repeatMode = Player.REPEAT_MODE_OFF

                        addListener(AudioManagerProvider.playerListener!!)
                    }
                    else -> {
                        // Custom repeat mode.
                        AudioManagerProvider.repeatCount = repeat

                        // Use Exo Player loop repeatedly
                        repeatMode = Player.REPEAT_MODE_ALL

                        // Set listener, so it will stop playing on reach last count
                        if (AudioManagerProvider.playerListener != null) {
                            // Detach the previous listener; a new one is bound to this callback
                            removeListener(AudioManagerProvider.playerListener!!)
                        }
                        AudioManagerProvider.playerListener = RepeatListener(callback)

                        // Removed just above if present, so it is registered exactly once.
                        addListener(AudioManagerProvider.playerListener!!)
                    }
                }

                // Start playback
                playWhenReady = true

                prepare()

                // onStart fires once prepare is requested, not when audio is heard.
                callback?.onStart()
            }
        } catch (e: Throwable) {
            AdapterCore.getLogHandler().e(AudioManagerProvider.TAG, "play error: ${e.message}")
            callback?.onError(1)
        }
    }
}
