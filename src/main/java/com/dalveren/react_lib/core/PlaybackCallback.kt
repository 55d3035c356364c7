package com.dalveren.react_lib.core

/** Playback progress of AudioManagerProvider.playStream; onError(0) means the file was not downloaded. */
interface PlaybackCallback {
    fun onStart()
    fun onComplete()
    fun onError(errorCode: Int)
}
