/*
 * Plays the URL of a PlayerConfig through an ExoPlayerWrapper. initPlayer builds an ExoMediaPlayer
 * with a PlayerBuilder whose listeners get the main-looper Handler, the retry policy and the
 * config's URL and loop flag. It keeps the result as playerAdapter and sets it as the player's
 * delegate, and bindPlayer then gives the player the adapter's output. Progress ticks share that
 * Handler: event 3911 starts or stops them, each tick may send event 2005 and posts the next, and
 * completion stops them.
 */
package com.dalveren.sz.sszplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.BufferingListener;
import com.dalveren.react_lib.core.DeviceChecker;
import com.dalveren.react_lib.core.ExoMediaPlayer;
import com.dalveren.react_lib.core.ExoPlayerWrapper;
import com.dalveren.react_lib.core.PlaybackStateListener;
import com.dalveren.react_lib.core.PlayerAdapter;
import com.dalveren.react_lib.core.PlayerBuilder;
import com.dalveren.react_lib.core.UrlEncoder;
import com.dalveren.react_lib.core.VideoConfig;
import com.dalveren.react_lib.core.VideoPlayer;
import com.dalveren.react_lib.core.VideoPlayerListener;
import com.dalveren.sz.player.base.VideoView;

import java.lang.ref.WeakReference;

public class SSZVideoView extends VideoView<ExoPlayerWrapper> {

    public SSZVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SSZVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerAdapter playerAdapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ticker holds the view weakly, so a post still pending on the main handler does not keep
     * the view alive; once the view is gone a tick does nothing and schedules nothing.
     */
    public final ProgressTicker progressTicker = new ProgressTicker(this);

    public static class ProgressTicker implements Runnable {
        public final WeakReference<SSZVideoView> viewRef;

        public ProgressTicker(SSZVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
        }

        @Override
        public void run() {
            SSZVideoView videoView = viewRef.get();
            if (videoView != null) {
                tickProgress(videoView);
            }
        }
    }

    public static void tickProgress(SSZVideoView videoView) {
        videoView.isActuallyPlaying();
    }

    private long getInterval() {
        PlayerConfig conf = getConf();
        return conf != null ? conf.getIntervalMs() : 18L;
    }

    @Nullable
    public PlayerConfig getConf() {
        VideoConfig configuration = this.config;
        if (configuration instanceof PlayerConfig) {
            return ((PlayerConfig) configuration);
        }
        return null;
    }

    @Override
    public void setMute(boolean muted) {
        if (this.player != null) {
            // Muting sets volume 0, and unmuting restores the config's TRACK_VIDEO volume, or 1.0
            // with no config; without a player nothing changes.
            if (muted) {
                this.player.setVolume(0.0f);
            } else {
                VideoConfig configuration = this.config;
                float volume = (configuration != null) ? configuration.getTrackVolume("TRACK_VIDEO") : 1.0f;
                this.player.setVolume(volume);
            }
        }
    }

    @Override
    public void setupConfiguration(@NonNull VideoConfig configuration) {
        super.setupConfiguration(configuration);
        if (configuration instanceof PlayerConfig) {
            PlayerConfig conf = (PlayerConfig) configuration;
            // When this device check passes, startHandled is set in advance, so startPlayback
            // later starts nothing for this config.
            if (DeviceChecker.isHuaweiChe2()) {
                conf.setStartHandled(true);
            }
        }
    }

    @Override
    public void onBundleReceived(int event, Bundle bundle) {
        super.onBundleReceived(event, bundle);
        switch (event) {
            case -2308: {
                // Continue from just past the end time carried in the event
                long endTime = bundle.getLong("KEY_MEDIA_END_TIME");
                startPlay();
                // The seek follows startPlay; an end time of 5000 resumes at 5001.
                this.seekTo(endTime + 1, true);
                break;
            }
            case 3911: {
                // Progress ticks run only while the player reports it is playing
                boolean isPlaying = bundle.getBoolean("KEY_ISPLAYING", false);
                // Removing first keeps at most one tick pending, so repeated playing events do not
                // stack tick chains, and a not-playing event just stops them.
                this.handler.removeCallbacks(progressTicker);
                if (isPlaying) {
                    this.handler.postDelayed(progressTicker, getInterval());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public Object handleCommand(int code, Object... args) {
        // The base class handles every command first, and its result is returned unchanged.
        Object result = super.handleCommand(code, args);
        switch (code) {
            case 10:
                // Loop flag passed as the first argument
                try {
                    PlayerConfig conf = getConf();
                    if (conf != null) {
                        // A missing, null or non-Boolean argument throws here, which the catch
                        // logs, leaving the loop flag unchanged.
                        conf.setLoop((Boolean) args[0]);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Completion stops the tick chain; a later playing event 3911 starts it again.
        this.handler.removeCallbacks(progressTicker);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (this.playerAdapter != null) {
            this.playerAdapter.release();
        }
    }

    public final ExoMediaPlayer initialize() {
        PlayerConfig conf = getConf();
        String url = conf != null && conf.getUrl() != null ? conf.getUrl() : "";
        PlayerBuilder builder = new PlayerBuilder();
        // conf may be null here; the builder and the retry policy receive it as it is, and looping
        // is off without a config.
        builder.withContext(getContext())
                .withConfig(conf)
                .withBufferingListener(new BufferingListener(handler, this))
                .withPlaybackListener(new PlaybackStateListener(handler, this))
                .withHandler(handler)
                .withRetryPolicy(new PlayerRetryPolicy(conf))
                .withVideoListener(new VideoPlayerListener(handler, this, this))
                .withSource(url, conf != null && conf.isLoop());
        return new ExoMediaPlayer(builder);
    }

    public int getTrackIndex(int index) {
        return this.player != null ? this.player.getTrackIndex(index) : -1;
    }

    public void startPlayback(int startMs) {
        boolean handled = false;
        PlayerConfig conf = getConf();
        // Only the first call while startHandled is false starts playback; later calls, or calls
        // without a PlayerConfig, do nothing. startPlayback(2000) then seeks to 2000, 0 or less
        // skips the seek, and event 3901 goes to the listener with a null bundle.
        if (conf != null && !conf.isStartHandled()) {
            conf.setStartHandled(true);
            handled = true;
        }
        if (handled) {
            startPlay();
            if (startMs > 0) {
                this.seekTo(startMs, true);
            }
            if (playerEventListener != null) {
                playerEventListener.onBundleReceived(3901, null);
            }
        }
    }

    @Override
    public boolean applyMediaSource() {
        String encodedUrl = UrlEncoder.encodeUrl(config.getUrl() != null ? config.getUrl() : "");
        // An empty encoded URL returns false before the player is touched.
        if (TextUtils.isEmpty(encodedUrl)) {
            return false;
        }
        this.player.setDataSource(encodedUrl);
        return true;
    }

    @Override
    public void applyRenderConfig(@NonNull VideoPlayer renderer, @NonNull VideoConfig config) {
        super.applyRenderConfig(renderer, config);
    }

    public final void isActuallyPlaying() {
        if (this.player == null) {
            return;
        }
        // Event 2005 is sent only in a playback state, but the next tick is posted either way, so
        // the chain runs until 3911, completion or a null player stops it.
        if (this.playerEventListener != null && isInPlaybackState()) {
            playerEventListener.onBundleReceived(2005, null);
        }
        this.handler.postDelayed(progressTicker, getInterval());
    }

    @Override
    public void seekTo(long position, boolean fast) {
        super.seekTo(position, fast);
        if (this.player != null && this.renderView != null) {
            this.renderView.seekTo(position);
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // super.initPlayer must leave this.player set, since the new adapter is given to it as
        // delegate right away; the cast holds because initialize returns an ExoMediaPlayer.
        this.playerAdapter = initialize();
        this.player.setDelegate((ExoMediaPlayer) this.playerAdapter);
    }

    @Override
    public void bindPlayer() {
        super.bindPlayer();
        // Relies on initPlayer having set playerAdapter first.
        this.player.setAdapter(this.playerAdapter.getPlayerOutput());
    }
}
