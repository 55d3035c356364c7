package com.dalveren.react_lib.core

import android.content.Context

/** The call audio the RN audio module drives: download, looped playback, speaker routing, stop. */
interface AudioManagerAddon {
    fun play(url: String, callback: StringListener)
    fun setOutputToSpeaker(context: Context, outputToSpeaker: Boolean)
    fun destroy()
    fun stop()
    fun playStream(context: Context, url: String, repeat: Int, callback: PlaybackCallback?)
}
