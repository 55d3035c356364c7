package com.dalveren.react_lib.core

internal class StopTask : Runnable {
    override fun run() {
        try {
            AdapterCore.getLogHandler().i(AudioManagerProvider.TAG, "stop() is called")

            // Loop state returns to play-once defaults for the next PlayTask.
            AudioManagerProvider.infiniteLoop = false
            AudioManagerProvider.repeatCount = AudioManagerProvider.NO_REPEAT

            AudioManagerProvider.player?.stop()
            // The listener stays in playerListener until the next PlayTask replaces it.
            AudioManagerProvider.player?.removeListener(AudioManagerProvider.playerListener!!)
        } catch (e: Throwable) {}
    }
}
