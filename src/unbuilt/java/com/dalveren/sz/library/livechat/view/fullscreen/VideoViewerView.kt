/*
 * Hosts a video player with a play, pause and replay button, a seek bar that works in percent of
 * the duration, elapsed and total time labels, and a control panel that slides in and out. playUrl
 * stores the address, and playVideo picks a source form, starts the player view and takes its
 * player. playVideo then wires the seek bar, the control button and the touch handlers.
 * updateState is the one place that shows, hides or schedules hiding of the controls, and the seek
 * bar listener, taps and saved-state handling all pass integer codes to it. A runnable reposts
 * itself every 500 ms to move the seek bar until release sets isReleased, and instance state saves
 * the icon, position and play flag, then pauses.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.ixtefen.videolib.player.PlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.dalveren.react_lib.core.DurationFormatter2
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.MainThreadHandler2
import com.dalveren.react_lib.core.PlayerTypeResolver
import com.dalveren.react_lib.core.ServerConfig
import com.dalveren.react_lib.core.TopBarStatusListener
import com.dalveren.sz.library.livechat.R
import java.io.File

/**
 * Video viewer view composed of a player view and a seek bar.
 * It allows user to play the video and move the seek bar manually.
 */
@Suppress("LongMethod", "TooManyFunctions")
class VideoViewerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * TAG tags every log line written here.
     */
    companion object {
        private const val TAG = "VideoViewerView"

        /**
         * default icons for video control
         */
        val ICON_PLAY = R.drawable.ic_profile_video
        /**
         * setControlIcon records whichever of these icons is shown, so it can be saved and
         * restored with the instance state.
         */
        val ICON_PAUSE = R.drawable.ic_preview_suspended
        val ICON_REPLAY = R.drawable.ic_preview_replay
    }

    /**
     * Found in the inflated layout; its player is copied into `player` only in playVideo, so
     * before playUrl every player call here does nothing.
     */
    private var playerView: PlayerView? = null

    private var controlButton: ImageView? = null

    private var seekBar: SeekBar? = null

    private var currentTimeText: TextView? = null

    private var lengthText: TextView? = null

    private var controlsLayout: ViewGroup? = null

    private var muteCheckBox: CheckBox? = null

    private var player: ExoPlayer? = null

    private var videoUrl: String = ""

    private var controlIconId = 0

    /**
     * True from start to stop of a seek bar drag, so progressUpdater does not overwrite the thumb
     * and label the user is moving.
     */
    private var isSeeking = false

    /**
     * Once set, progressUpdater stops reposting itself.
     */
    private var isReleased = false

    // for hiding the control if user doesn't perform any action on it
    private var isControlsVisible = false

    /**
     * Loaded once in init and reused for every show and hide.
     */
    private val slideInAnimation: Animation
    private val slideOutAnimation: Animation

    /**
     * Told of every change in control visibility, with true when the controls are shown.
     */
    private var topBarStatusListener: TopBarStatusListener? = null

    // for updating realtime position of the video to the seek bar
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (!isSeeking) {
                // Progress is the position as a percent of the duration, e.g. 30000 ms of 120000
                // ms gives 25.
                val position = player?.currentPosition ?: 0L
                player?.let { exoPlayer ->
                    seekBar?.progress = (
                        position * 100f /
                            exoPlayer.duration
                        ).toInt()
                }
                currentTimeText?.text = DurationFormatter2.formatMillis(position)
            }
            if (!isReleased) {
                // Reposts on the view's own handler until release.
                postDelayed(this, 500)
            }
        }
    }

    /**
     * A single instance, so cancelHideControls can remove the exact task that scheduleHideControls
     * posted.
     */
    private val hideControlsTask = object : Runnable {
        override fun run() {
            hideControls()
        }
    }

    init {
        // Inflating into this frame lets the findViewById calls below reach the children.
        View.inflate(context, R.layout.view_video_viewer, this)

        playerView = findViewById(R.id.player_view)
        controlButton = findViewById(R.id.control)
        seekBar = findViewById(R.id.video_seekbar)
        currentTimeText = findViewById(R.id.current_time)
        lengthText = findViewById(R.id.length)
        controlsLayout = findViewById(R.id.video_player_controls)
        muteCheckBox = findViewById(R.id.btn_mute)

        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State that did not come from this view goes to the superclass unchanged, and no player
        // state is restored.
        if (state != null && state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // A null state is allowed and restores icon 0, position 0 and a paused player.
        val savedState = state as SavedState?
        super.onRestoreInstanceState(savedState?.superState)

        val iconId = savedState?.controlIconId ?: 0
        val position = savedState?.position ?: 0L
        val isPlaying = savedState?.isPlaying

        /**
         * Playback resumes only if the video was playing when the state was saved
         */
        restoreState(
            iconId,
            position,
            isPlaying == 1
        )
        // Reattaches the button listener, which also runs updateState(5).
        setupControlListener()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns null, nothing is saved for this view.
        val savedState = super.onSaveInstanceState()?.let {
            SavedState(it)
        }?.apply {
            controlIconId = this@VideoViewerView.controlIconId
            position = player?.currentPosition ?: 0L
            // The play flag is stored as 1 or 0 and read back with == 1.
            isPlaying = if (player?.isPlaying() == true) 1 else 0
        }
        // Runs after the fields are captured, so the saved flag reflects the state before this
        // pause.
        pausePlayback()
        // When it's being saved, we will automatically pause it and show the controls
        updateState(10)
        return savedState
    }

    /**
     * Shows or hides the controls for the given state, and schedules hiding them while playing.
     */
    private fun updateState(state: Int) {
        val autoPlay = if ((player?.playWhenReady == true)) true else false
        // Cancelling any pending hide first makes each new action restart the two-second
        // countdown.
        cancelHideControls()
        when (state) {
            // Codes 4 and 10 show the controls, code 3 hides them with no rescheduling, and any
            // other code leaves visibility as it is. For example, tapping hidden controls while
            // playing sends 4, which shows them, and autoPlay then schedules the hide.
            4, 10 -> {
                showControls()
            }
            3 -> {
                hideControls()
                return
            }
        }

        // When user click play, we will want to hide the control for them later (i.e. 2 seconds later)
        if ((isControlsVisible && autoPlay) || state == 80) {
            // Code 80 schedules the hide even when the controls are not marked visible.
            scheduleHideControls()
        }
    }

    fun setControlIcon(iconId: Int) {
        controlButton?.setImageResource(iconId)
        controlIconId = iconId
    }

    /**
     * With no player yet, only the icon is applied.
     */
    private fun restoreState(controlIconId: Int, position: Long, isPlaying: Boolean) {
        setControlIcon(controlIconId)
        player?.seekTo(position)
        player?.playWhenReady = isPlaying
        playerView?.autoPlay = isPlaying
    }

    private fun pausePlayback() {
        setControlIcon(ICON_PLAY)
        player?.playWhenReady = false
        player?.playbackState
    }

    private fun startPlayback() {
        setControlIcon(ICON_PAUSE)
        player?.playWhenReady = true
        player?.playbackState
    }

    /**
     * Posted on the shared main handler, not the view's handler, so cancelHideControls must remove
     * it from the same one.
     */
    private fun scheduleHideControls() {
        MainThreadHandler2.getMainHandler().postDelayed(hideControlsTask, 2000)
    }

    private fun showControls() {
        isControlsVisible = true
        controlsLayout?.startAnimation(slideInAnimation)
        controlsLayout?.visibility = VISIBLE
        controlButton?.visibility = VISIBLE
        topBarStatusListener?.onTopBarStatusChanged(isControlsVisible)
    }

    private fun hideControls() {
        // The panel is set GONE right after its slide-out animation starts.
        isControlsVisible = false
        controlButton?.visibility = GONE
        topBarStatusListener?.onTopBarStatusChanged(isControlsVisible)
        controlsLayout?.startAnimation(slideOutAnimation)
        controlsLayout?.visibility = GONE
    }

    private fun cancelHideControls() {
        MainThreadHandler2.getMainHandler().removeCallbacks(hideControlsTask)
    }

    private fun setupControlListener() {
        LogManager.getLogHandler().i(TAG, "setControlIconListener playWhenReady: ${player?.playWhenReady}")
        controlButton?.setOnClickListener {
            // A player set to play is paused; otherwise STATE_ENDED (4) rewinds to 0 before
            // starting.
            if (player?.playWhenReady == true) {
                pausePlayback()
            } else {
                // The video has ended, replay it from the start
                if (player?.playbackState == 4) {
                    player?.seekTo(0)
                    startPlayback()
                } else {
                    startPlayback()
                }
            }
        }
        // Code 5 only cancels and, if the controls are visible while playing, reschedules the
        // hide.
        updateState(5)
    }

    private fun setupSeekBar() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Remembered per drag between the start and stop of touch tracking.
            private var wasPlaying: Boolean = false
            private var wasEnded: Boolean = false

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The label follows the thumb, e.g. progress 50 of a 60000 ms video shows
                    // 30000 ms.
                    currentTimeText?.text = DurationFormatter2
                        .formatMillis(((progress / 100f) * (player?.duration ?: 0L)).toLong())
                }

                // If the video ends, set the control button to REPLAY
                if (progress >= 100) {
                    // Reaching 100 by a drag or by the updater marks the video ended, shows the
                    // replay icon and pauses; codes 1 and 2 only restart the hide countdown.
                    wasEnded = true
                    setControlIcon(ICON_REPLAY)
                    player?.playWhenReady = false
                    updateState(if (isControlsVisible) (1) else (2))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
                // Captured before pausing, so onStopTrackingTouch can resume playback.
                wasPlaying = player?.playWhenReady ?: false
                wasEnded = player?.playbackState == 4
                player?.playWhenReady = false
                updateState(6)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                val duration = player?.duration ?: 0L
                // Converts the percent back to milliseconds, e.g. 25 of 120000 ms seeks to 30000
                // ms.
                val seekPosition = ((seekBar.progress / 100f) * duration).toLong()
                player?.seekTo(seekPosition)
                if (wasPlaying) {
                    player?.playWhenReady = true
                }
                if (wasEnded) {
                    // Dragging back from the end swaps the replay icon for play.
                    if (seekPosition < duration) {
                        setControlIcon(ICON_PLAY)
                    }
                }
                updateState(7)
            }
        })

        // Starts the progress loop.
        progressUpdater.run()
    }

    @Suppress("MagicNumber")
    private fun playVideo(autoPlay: Boolean, seekPosition: Int) {
        // Used only to test whether videoUrl names an existing local file.
        val videoUri = File(videoUrl)

        isControlsVisible = true

        // Touches on the panel are consumed and restart the hide countdown.
        controlsLayout?.setOnTouchListener { v, event ->
            updateState(5)
            true
        }

        LogManager.getLogHandler().i(TAG, "init mVideoURL: $videoUrl")

        when {
            videoUrl.startsWith("file://") -> {
                playerView?.startPlayback(
                    Uri.parse(videoUrl).toString(),
                    4,
                    autoPlay,
                    seekPosition
                )
            }

            videoUri.exists() -> {
                playerView?.startPlayback(
                    Uri.fromFile(videoUri).toString(),
                    4,
                    autoPlay,
                    seekPosition
                )
            }

            else -> {
                if (URLUtil.isNetworkUrl(videoUrl) && !videoUrl.startsWith(ServerConfig.SERVER_ADDRESS)) {
                    LogManager.getLogHandler().i(TAG, "init play 3rd party domains")
                    playerView?.startPlayback(
                        videoUrl,
                        PlayerTypeResolver.getPlayerType(videoUrl),
                        autoPlay,
                        seekPosition
                    )
                } else {
                    if (videoUrl.startsWith("/video")) {
                        playerView?.startPlayback(
                            "${ServerConfig.SERVER_ADDRESS}$videoUrl?type=dash",
                            0,
                            autoPlay,
                            seekPosition
                        )
                    } else {
                        playerView?.startPlayback(
                            "${ServerConfig.SERVER_ADDRESS}/video/$videoUrl?type=dash",
                            0,
                            autoPlay,
                            seekPosition
                        )
                    }
                }
            }
        }

        playerView?.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                // Each press toggles the controls: code 3 hides them and code 4 shows them.
                updateState(if (isControlsVisible) (3) else 4)
            }
            true
        }

        // Read after startPlayback, so listeners attach to the player it set up.
        player = playerView?.player
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Duration is read once the player reaches STATE_READY (3).
                if (playbackState == 3) {
                    lengthText?.text = DurationFormatter2.formatMillis(player?.getDuration() ?: 0L)
                }
            }
        })
        setupSeekBar()
        setupControlListener()
        setControlIcon(if (autoPlay) ICON_PAUSE else ICON_PLAY)
        // Code 80 starts the countdown to hide the controls during autoplay; code 8 only cancels a
        // pending hide.
        updateState(if (autoPlay) 80 else 8)
    }

    fun playUrl(videoUrl: String, autoPlay: Boolean, seekPosition: Int = 0) {
        LogManager.getLogHandler().i(TAG, "initializeUrlAndPlay url: $videoUrl play: $autoPlay, seek: $seekPosition")
        this.videoUrl = videoUrl
        // Without autoplay, the seek position passed on is -1 instead.
        playVideo(autoPlay, if (autoPlay) seekPosition else -1)
    }

    fun release() {
        playerView?.release()
        // The progress loop stops at its next run; code 9 only cancels a pending hide.
        isReleased = true
        updateState(9)
    }

    fun setTopBarStatusListener(listener: TopBarStatusListener) {
        topBarStatusListener = listener
    }

    fun getCurrentPosition() = player?.currentPosition ?: 0L
    fun getDuration() = player?.duration ?: 0L
    /**
     * Reports playWhenReady, so it is also true while buffering.
     */
    fun isPlaying() = player?.playWhenReady ?: false
}
