/*
 * Wraps a player view in a frame with a play/pause button, a percent-based seek bar, time labels
 * and a sliding control bar. initializeUrlAndPlay stores the URL. initializePlayer then turns it
 * into a playable address, starts playback through PlayerView, takes its ExoPlayer and attaches
 * the touch, seek, state and button listeners, so player-dependent calls do nothing until it has
 * run. Every visibility change goes through updateState, which cancels the pending auto-hide,
 * shows or hides the bar and may post a new hide two seconds later on a main-thread handler. A
 * self-reposting runnable refreshes the seek bar and clock every half second until releasePlayer
 * sets released. The saved-state hooks carry the icon, position and play flag across recreation.
 */
package com.dalveren.livechat.videolibshopee

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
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
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.util.Util
import com.dalveren.livechat.mediabrowser.fullscreen.SavedState
import com.dalveren.livechat.videolib.R
import com.dalveren.react_lib.core.DurationFormatter
import com.dalveren.react_lib.core.UploadUrls
import com.dalveren.react_lib.core.VisibilityListener
import java.io.File

class VideoViewerView : FrameLayout {

    private var playerView: PlayerView?= null
    private var controlButton: ImageView? = null
    private var seekBar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var lengthView: TextView? = null
    private var playerControls: ViewGroup?= null
    private var muteButton:CheckBox?=null
    private val slideInAnimation: Animation
    private val slideOutAnimation: Animation
    private var player: ExoPlayer?= null
    /**
     * Set while the user drags the seek bar; progressRunnable skips its refresh then, so the thumb
     * is not pulled back to the playing position.
     */
    private var seeking: Boolean = false
    /**
     * Once true, progressRunnable stops reposting itself.
     */
    private var released: Boolean = false

    private var controlsVisible:Boolean = false

    private var topBarListener: VisibilityListener?= null

    /**
     * Mirrors the drawable last put on the control button so onSaveInstanceState can store it.
     */
    private var controlIconId:Int = 0

    /**
     * PROFILE_VIDEO_ICON is shown while paused and SUSPENDED_ICON while play is requested;
     * REPLAY_ICON is shown once the seek bar reaches its end.
     */
    companion object {
        val PROFILE_VIDEO_ICON = R.drawable.ic_profile_video
        val SUSPENDED_ICON = R.drawable.ic_preview_suspended
        val REPLAY_ICON = R.drawable.ic_preview_replay
    }

        private var videoUrl:String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_video_viewer, this)
        playerView = findViewById<PlayerView>(R.id.player_view)
        controlButton = findViewById<ImageView>(R.id.control)
        seekBar = findViewById<SeekBar>(R.id.video_seekbar)
        currentTimeView = findViewById<TextView>(R.id.current_time)
        lengthView = findViewById<TextView>(R.id.length)
        playerControls = findViewById<ViewGroup>(R.id.video_player_controls)
        muteButton  = findViewById<CheckBox>(R.id.btn_mute)

        // Loaded once and reused on every show and hide of the control bar.
        slideInAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_in_from_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_out_from_bottom)

    }


    public override fun onSaveInstanceState(): Parcelable?{
        val parcelable = super.onSaveInstanceState()
        // SavedState's fields are reused: pageIndex carries the control icon id, position the
        // playback position in ms, and pageCount 1 if playing or else 0. When the superclass
        // returns null, nothing is saved, but playback is still paused below.
        val savedState = if (parcelable == null) null else SavedState(parcelable)
        savedState?.pageIndex = controlIconId
        savedState?.position = player?.getCurrentPosition()?:0
        savedState?.pageCount = if(player?.isPlaying()==true) 1 else 0

        // Saving pauses playback, and updateState(10) forces the controls visible.
        pausePlayback()
        updateState(10)

        return savedState
    }

    public override fun onRestoreInstanceState(state:Parcelable?) {
        // The nullable type check also lets a null state through; restoreState then gets icon 0,
        // position 0 and not playing.
        if(state is SavedState?) {
            val savedState = state
            super.onRestoreInstanceState(savedState?.superState)
            restoreState(savedState?.pageIndex ?: 0, savedState?.position ?: 0, savedState != null && savedState.pageCount == 1)
            // The listener setup ends with updateState(5), which reschedules the hide for the
            // restored play flag.
            setControlIconListener()
        }
        else {
            super.onRestoreInstanceState(state)
        }
    }

    fun setControlIcon(resourceId:Int) {
        controlButton?.setImageResource(resourceId)
        controlIconId = resourceId
    }

    fun pausePlayback() {
        setControlIcon(PROFILE_VIDEO_ICON)
        player?.setPlayWhenReady(false)
        player?.getPlaybackState()
    }

    fun hideControls() {
        // controlsVisible is cleared before the listener call, so the top bar receives false.
        controlsVisible = false
        controlButton?.setVisibility(GONE)
        topBarListener?.onVisibilityChanged(controlsVisible)
        playerControls?.startAnimation(slideOutAnimation)
        playerControls?.setVisibility(GONE)
    }

    fun initializePlayer(autoPlay: Boolean,seek:Int) {
        val mFile = File(videoUrl)
        controlsVisible = true

        // Touches on the bar are consumed so they never reach the player view underneath, and each
        // one restarts the hide timer.
        playerControls?.setOnTouchListener({v, event ->
                updateState(5)
                true
        })


        Log.i("VideoViewerView", "init mVideoURL: $videoUrl")

        when {
            videoUrl.startsWith("file://") -> {
                playerView?.startPlayback(Uri.parse(videoUrl).toString(), 4, autoPlay,seek)
            }
            mFile.exists() -> {
                playerView?.startPlayback(Uri.fromFile(mFile).toString(), 4, autoPlay,seek)
            }
            else ->{
                if(URLUtil.isNetworkUrl(videoUrl) && !videoUrl.startsWith(UploadUrls.SERVER_ADDRESS)){
                    Log.i("VideoViewerView", "init play 3rd party domains")
                    playerView?.startPlayback(videoUrl, Util.inferContentType(Uri.parse(videoUrl)), autoPlay,seek)
                }
                else if(videoUrl.startsWith(UploadUrls.SERVER_ADDRESS)){
                    playerView?.startPlayback(videoUrl + "?type=dash", 0, autoPlay,seek)
                }
                else if(videoUrl.startsWith("/video")){
                    playerView?.startPlayback(UploadUrls.SERVER_ADDRESS + videoUrl + "?type=dash", 0, autoPlay,seek)
                }
                else{
                    playerView?.startPlayback(UploadUrls.SERVER_ADDRESS + "/video/" + videoUrl + "?type=dash", 0, autoPlay,seek)
                }
            }
        }

        // Only ACTION_DOWN toggles the bar: 3 hides it if visible, and 4 shows it otherwise.
        // Returning true for every event keeps the whole gesture here.
        playerView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    updateState(if (controlsVisible) 3 else 4)
                }
                return true
            }
        })
        // The player exists only after startPlayback, and the listeners below depend on it.
        player = playerView?.getPlayer()
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The length label is filled once the player is ready, when the duration is known.
                if (playbackState == Player.STATE_READY) {
                    lengthView?.setText(DurationFormatter.formatDurationMillis(player?.getDuration() ?: 0L))
                }
            }
        })
        setSeekBarListener()
        setControlIconListener()

        setControlIcon(if (autoPlay) SUSPENDED_ICON else PROFILE_VIDEO_ICON)

        // With autoPlay, 80 posts the hide even if playWhenReady is not yet true; otherwise 8 only
        // resets the timer, and the controls stay up while paused.
        updateState(if(autoPlay) 80 else 8)
    }

    fun startPlayback() {
        setControlIcon(SUSPENDED_ICON)
        player?.setPlayWhenReady(true)
        player?.getPlaybackState()
    }

    /**
     * Seeks before setting the play flag; with no player yet, only the icon and the view's
     * auto-play flag are applied.
     */
    fun restoreState(controlIconId:Int, position:Long, isPlaying:Boolean) {
        setControlIcon(controlIconId)
        player?.seekTo(position)
        player?.setPlayWhenReady(isPlaying)
        playerView?.setAutoPlay(isPlaying)
    }

    fun setSeekBarListener() {
        // The seek bar works in percent, from 0 to 100, of the player's duration.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var wasPlaying:Boolean = false
            private var wasEnded:Boolean = false
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Example: progress 25 on a 60000 ms video shows 15000 ms formatted.
                    currentTimeView?.setText(DurationFormatter.formatDurationMillis((progress / 100.0f * (player?.getDuration() ?: 0L))
                            .toLong()))
                }
                // Reaching 100, whether by dragging or from progressRunnable, pauses playback and
                // shows the replay icon. Because play was just turned off, updateState with 1 or 2
                // only cancels the pending hide.
                if (progress >= 100) {
                    wasEnded = true
                    setControlIcon(REPLAY_ICON)
                    player?.setPlayWhenReady(false)
                    updateState(if (!controlsVisible) 2 else 1)
                }
            }

            // Remembers whether play was requested and whether playback had ended, then pauses
            // while dragging. updateState(6) cancels the hide because playWhenReady is now false.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                wasPlaying = player?.getPlayWhenReady() ?: false
                wasEnded = player?.getPlaybackState()==Player.STATE_ENDED
                player?.setPlayWhenReady(false)
                updateState(6)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                val duration = player?.getDuration() ?: 0L
                // Maps percent back to milliseconds, e.g. progress 40 of 90000 ms seeks to 36000
                // ms.
                val position = (duration * (seekBar.progress / 100.0f)).toLong()
                player?.seekTo(position)
                if (wasPlaying) {
                    player?.setPlayWhenReady(true)
                }
                // Dragging back from the end swaps the replay icon for the play icon, since the
                // position is no longer at the end.
                if (wasEnded && position < duration) {
                    setControlIcon(PROFILE_VIDEO_ICON)
                }
                updateState(7)
            }
        })
        // Starts the 500 ms refresh loop.
        progressRunnable.run()
    }

    fun initializeUrlAndPlay(url: String, autoPlay: Boolean, seek: Int = 0) {
        Log.i("VideoViewerView", "initializeUrlAndPlay url: " + url + " play: " + autoPlay + ", seek: " + seek)
        videoUrl = url
        // When autoPlay is false, the requested seek is replaced with -1 before it reaches
        // startPlayback.
        initializePlayer(autoPlay,if(!autoPlay)-1 else seek)
    }

    fun setControlIconListener() {
        Log.i("VideoViewerView", "setControlIconListener playWhenReady: " + player?.getPlayWhenReady())
        // The tap decides from playWhenReady, not from the actual playback state, so a buffering
        // video with play requested is paused by a tap.
        controlButton?.setOnClickListener { v: View? ->
            if (player?.getPlayWhenReady()==true) {
                pausePlayback()
            } else {
                // In STATE_ENDED the position is reset to 0 before starting, so the video plays
                // from the beginning.
                if(player?.getPlaybackState()==Player.STATE_ENDED){
                    player?.seekTo(0)
                    startPlayback()
                }
                else {
                    startPlayback()
                }
            }
        }
        updateState(5)
    }

     fun showControls() {
        controlsVisible = true
        playerControls?.startAnimation(slideInAnimation)
        playerControls?.setVisibility(VISIBLE)
        controlButton?.setVisibility(VISIBLE)
        topBarListener?.onVisibilityChanged(controlsVisible)
    }

    // 3 hides the controls, 4 and 10 show them; 80 schedules hiding even while paused
     fun updateState(stateId :Int) {
        // Every call first cancels the pending hide; ids other than 3, 4, 10 and 80 only
        // reschedule it, and only while the bar is visible and play is requested.
        val playWhenReady = player?.getPlayWhenReady() ?: false
        cancelHideControls()
        if (stateId == 3) {
            hideControls()
            return
        }
        if (stateId == 4 || stateId == 10) {
            showControls()
        }
        // && binds tighter than ||, so this reads as (visible and play requested) or id 80.
        if (controlsVisible && playWhenReady || stateId == 80) {
            scheduleHideControls()
        }
    }

    fun releasePlayer() {
        playerView?.release()
        // Setting released ends progressRunnable's loop at its next tick.
        released = true
        updateState(9)
    }

    fun getCurrentPosition(): Long {
        return player?.getCurrentPosition() ?: 0
    }

    fun getDuration(): Long {
        return player?.getDuration() ?: 0
    }

    fun setTopBarStatusListener(listener: VisibilityListener) {
        topBarListener = listener
    }

    /**
     * Reposts itself on the view's queue. Example: at 30000 ms of 120000 ms, the bar is set to 25.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!seeking) {
                val currentTime = player?.getCurrentPosition() ?: 0L
                val currentPlayer = player
                if (currentPlayer != null) {
                    seekBar?.setProgress((currentTime * 100.0f / currentPlayer.getDuration()).toInt())
                }
                currentTimeView?.setText(DurationFormatter.formatDurationMillis(currentTime))
            }
            if (!released) {
                postDelayed(this, 500)
            }
        }
    }
    private val hideControlsRunnable: Runnable = Runnable {
        hideControls()
    }
    /**
     * updateState cancels before each post, so when it drives the timer at most one hide is
     * pending.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    fun cancelHideControls() {
        hideHandler.removeCallbacks(hideControlsRunnable)
    }

    fun scheduleHideControls() {
        hideHandler.postDelayed(hideControlsRunnable, 2000)
    }

    /**
     * Reports requested play, so it is true while buffering with play requested and false after
     * the end-of-bar handler paused.
     */
    val isPlaying: Boolean
        get() = player?.getPlayWhenReady() ?: false

}
