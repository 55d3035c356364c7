package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Handler;

import com.dalveren.sz.player.base.BasePlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/** Passes play/pause (3911, and 2004 on start), completion and errors to the callback on the handler. */
public class PlaybackStateListener implements Player.Listener {
    public final Handler handler;
    public final BasePlayer.PlayerCallback callback;

    public PlaybackStateListener(Handler handler, BasePlayer.PlayerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        handler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_ISPLAYING", isPlaying);
            callback.onBundleReceived(3911, bundle);
            if (isPlaying) callback.onBundleReceived(2004, null);
        });
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) handler.post(callback::onCompletion);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        handler.post(callback::onError);
    }
}
