/*
 * Holds one shared ExoPlayer, the downloader and the repeat state for playing audio by url. play
 * only starts a download. playStream and stop post PlayTask and StopTask through
 * ThreadUtils2.runOnMain. Those tasks, and the listeners they attach, read and write player,
 * playerListener, repeatCount and infiniteLoop here. A stream must be downloaded before playStream
 * can play it.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.media.AudioManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.Util
import com.dalveren.addon.audiomanager.impl.AudioDownloader

object AudioManagerProvider : AudioManagerAddon {
    internal val TAG = "AudioManagerProvider"

    internal const val NO_REPEAT = 0

    /**
     * PlayTask builds this lazily, and releasePlayer resets it to null so the next play builds a
     * fresh one.
     */
    var player: ExoPlayer? = null
    internal var downloader = AudioDownloader()
    internal var playerListener: Player.Listener? = null
    /**
     * RepeatListener lowers this once per automatic loop, and playback stops when it drops below
     * zero. For example, repeat 2 goes 2, 1, 0, -1.
     */
    internal var repeatCount = NO_REPEAT
    internal var infiniteLoop = false

    fun releasePlayer() {
        player?.release()
        player = null

        // Stop download audio file
        downloader.stop()
    }

    override fun play(url: String, callback: StringListener) {
        try {
            downloader.download(url, callback)
        } catch (e: Exception) {
            callback.onAdded(url)
        }
    }

    override fun setOutputToSpeaker(context: Context, outputToSpeaker: Boolean) {
        AdapterCore.getLogHandler().i(TAG,  "outputToSpeaker:$outputToSpeaker")

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The mode is set whichever value the flag has, and only the speakerphone route follows
        // the flag.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = outputToSpeaker
    }

    fun applyAudioAttributes(audioStreamType: Int) {
        val usage = Util.getAudioUsageForStreamType(audioStreamType)
        val contentType = Util.getAudioContentTypeForStreamType(audioStreamType)
        val audioAttributes = AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build()
        player?.setAudioAttributes(audioAttributes, false)
    }

    override fun destroy() {
        ThreadUtils2.runOnMain {
            releasePlayer()
        }
    }

    override fun stop() {
        ThreadUtils2.runOnMain(StopTask())
    }

    override fun playStream(context: Context, url: String, repeat: Int, callback: PlaybackCallback?) {
        ThreadUtils2.runOnMain(PlayTask(context, url, callback, repeat))
    }

    fun safeRunOnUiThread(function: () -> Unit) {
        ThreadUtils2.runOnMain(SafeRunnable2(function))
    }
}
