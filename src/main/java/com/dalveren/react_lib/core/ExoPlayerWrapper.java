package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.Surface;

import com.dalveren.sz.player.base.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;

/**
 * BasePlayer over the ExoPlayer of an ExoMediaPlayer: setDelegate gives the media source side,
 * setAdapter the player that plays it.
 */
public class ExoPlayerWrapper extends BasePlayer {
    public final Context context;
    public ExoMediaPlayer delegate;
    public ExoPlayer player;
    public Surface surface;
    public String dataSource;
    public boolean startOnPrepared;
    public boolean looping;
    public float volume = 1f;

    public ExoPlayerWrapper(Context context) {
        this.context = context;
    }

    public void setDelegate(ExoMediaPlayer delegate) {
        this.delegate = delegate;
    }

    /** Binds the player and applies what was set before it. */
    public void setAdapter(ExoPlayer player) {
        this.player = player;
        player.setPlayWhenReady(startOnPrepared);
        player.setVolume(volume);
        if (looping) player.setRepeatMode(Player.REPEAT_MODE_ALL);
        if (surface != null) player.setVideoSurface(surface);
    }

    @Override
    public void setStartOnPrepared(boolean startOnPrepare) {
        startOnPrepared = startOnPrepare;
        if (player != null) player.setPlayWhenReady(startOnPrepare);
    }

    @Override
    public void setDataSource(String uri) {
        dataSource = uri;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public boolean hasSurface() {
        return surface != null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void prepareAsync() {
        if (delegate != null && dataSource != null) delegate.prepare(dataSource);
    }

    /** fast: to the nearest sync frame (as SSZVideoView names the flag), else exactly. */
    @Override
    public void seekTo(long position, boolean fast) {
        if (player == null) return;
        player.setSeekParameters(fast ? SeekParameters.CLOSEST_SYNC : SeekParameters.EXACT);
        player.seekTo(position);
    }

    @Override
    public long getDuration() {
        return player != null ? Math.max(player.getDuration(), 0) : 0;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getCurrentPositionUs() {
        return getCurrentPosition() * 1000;
    }

    @Override
    public void start() {
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public boolean isActuallyPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume);
    }

    @Override
    public void stop() {
        if (player != null) player.stop();
    }

    @Override
    public void release() {
        if (delegate != null) delegate.release();
        player = null;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void clearSurface() {
        surface = null;
        if (player != null) player.clearVideoSurface();
    }

    /** Index of the renderer that plays tracks of the given C.TRACK_TYPE_*, or -1. */
    public int getTrackIndex(int trackType) {
        if (player == null) return -1;
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == trackType) return i;
        }
        return -1;
    }
}
