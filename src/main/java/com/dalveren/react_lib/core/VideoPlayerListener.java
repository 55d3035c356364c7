package com.dalveren.react_lib.core;

import android.os.Handler;
import android.view.View;

import com.dalveren.sz.player.base.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

/** Passes video size, surface size and first frame to the callback; keeps the view's screen on while playing. */
public class VideoPlayerListener implements Player.Listener {
    public final Handler handler;
    public final BasePlayer.PlayerCallback callback;
    public final View view;

    public VideoPlayerListener(Handler handler, BasePlayer.PlayerCallback callback, View view) {
        this.handler = handler;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        handler.post(() -> callback.onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees));
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        handler.post(() -> callback.onRenderSizeChanged(width, height));
    }

    @Override
    public void onRenderedFirstFrame() {
        handler.post(callback::onRenderStart);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        handler.post(() -> view.setKeepScreenOn(isPlaying));
    }
}
