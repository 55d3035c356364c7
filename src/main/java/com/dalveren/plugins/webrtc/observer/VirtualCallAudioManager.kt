/*
 * Plays queuing and on-hold music for a virtual call session and stops it when the session moves
 * on, driven by the states emitted from SessionStateManager.stateFlow. The observe method starts
 * one collector, and dispose cancels it. Each collected state leads to a stop, followed for
 * Queuing and OnHoldStart by a play request through audioManager.provider. That request's listener
 * logs the download outcome against the session id and, in onRemoved, starts the stream with
 * output taken off the speaker.
 */
package com.dalveren.plugins.webrtc.observer

import android.content.Context
import com.dalveren.addon.virtualcallsession.impl.session.SessionState
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AudioManagerWrapper
import com.dalveren.react_lib.core.SessionObserver
import com.dalveren.react_lib.core.CustomCoroutineExceptionHandler
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.StringListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

private const val TAG = "VirtualCallAudioManager"

class VirtualCallAudioManager(private val audioManager: AudioManagerWrapper) : SessionObserver {

    /**
     * All state handling runs on a single named thread, so provider calls from successive states
     * never overlap. SupervisorJob keeps the scope alive after a failed or cancelled child, which
     * lets observe launch again.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadScheduledExecutor {
            Thread(it).apply {
                name = "VirtualCallStateObserver"
            }
        }.asCoroutineDispatcher() + CustomCoroutineExceptionHandler.addAction {
            AdapterCore.getLogHandler().i(TAG, "VirtualCallAudioManager coroutineScope stop")
        }
    )

    private var job: Job? = null
    override fun observe(context: Context) {
        // Cancelling any earlier collector first keeps one collector at most, so two observe calls
        // do not both send playback commands.
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels the block for a previous state when a new one arrives, so only
            // the newest state's handling keeps running.
            SessionStateManager.stateFlow.collectLatest {
                when (it) {
                    is SessionState.Queuing -> {
                        AdapterCore.getLogHandler().i(TAG,"SessionState.Queuing stop")
                        // Stopping before play keeps the previous track from overlapping the
                        // queuing music.
                        audioManager.provider.stop()
                        audioManager.provider.play(
                            it.queuingMusicUrl,
                            object : StringListener {
                                // Inside these listener methods, `it` is still the collected
                                // state, so the log carries that state's sessionId.
                                override fun onAdded(url: String) {
                                    // If no LogReportingUtils is registered, getService gives null
                                    // and the safe call skips logging without throwing.
                                    ServiceLocator.getService(LogReportingUtils::class.java)
                                        ?.enqueueLog(
                                            it.sessionId,
                                            "info",
                                            "Audio download failed : $url"
                                        )
                                }

                                override fun onRemoved(url: String) {
                                    ServiceLocator.getService(LogReportingUtils::class.java)
                                        ?.enqueueLog(
                                            it.sessionId,
                                            "info",
                                            "Audio download succeeded : $url"
                                        )
                                    // Output is switched off the speaker before playStream, so the
                                    // stream starts on the non-speaker route.
                                    audioManager.provider
                                        .setOutputToSpeaker(context.applicationContext, false)
                                    audioManager.provider.playStream(context.applicationContext, url, -1, null)
                                }
                            }
                        )
                    }
                    is SessionState.OnHoldStart -> {
                        // This is the same sequence as Queuing, with onHoldMusicUrl in place of
                        // queuingMusicUrl and without the log line before stop.
                        audioManager.provider.stop()
                        audioManager.provider.play(
                            it.onHoldMusicUrl,
                            object : StringListener {
                                override fun onAdded(url: String) {
                                    ServiceLocator.getService(LogReportingUtils::class.java)
                                        ?.enqueueLog(
                                            it.sessionId,
                                            "info",
                                            "Audio download failed : $url"
                                        )
                                }

                                override fun onRemoved(url: String) {
                                    ServiceLocator.getService(LogReportingUtils::class.java)
                                        ?.enqueueLog(
                                            it.sessionId,
                                            "info",
                                            "Audio download succeeded : $url"
                                        )
                                    audioManager.provider
                                        .setOutputToSpeaker(context.applicationContext, false)
                                    audioManager.provider.playStream(context.applicationContext, url, -1, null)
                                }
                            }
                        )
                    }
                    is SessionState.Accepted,
                    is SessionState.Failed,
                    is SessionState.SessionEnd,
                    is SessionState.OnHoldEnd -> {
                        // These four states only stop playback. Any state not listed reaches the
                        // empty else branch and leaves current audio as it is.
                        AdapterCore.getLogHandler().i(TAG,"virtualcallAudiomanager stop")
                        audioManager.provider.stop()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Only the collector is cancelled. The scope stays usable, so observe can be called again for
     * the next session.
     */
    override fun dispose() {
        job?.cancel()
        // Clearing the reference makes the next observe's cancel call a no-op.
        job = null
    }
}
