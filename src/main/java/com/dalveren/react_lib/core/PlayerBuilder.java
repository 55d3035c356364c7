package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** Collects what an ExoMediaPlayer is built from. */
public class PlayerBuilder {
    public Context context;
    public VideoConfig config;
    public BufferingListener bufferingListener;
    public PlaybackStateListener playbackListener;
    public VideoPlayerListener videoListener;
    public Handler handler;
    public LoadErrorHandlingPolicy retryPolicy;
    public String url;
    public boolean loop;

    public PlayerBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    public PlayerBuilder withConfig(VideoConfig config) {
        this.config = config;
        return this;
    }

    public PlayerBuilder withBufferingListener(BufferingListener listener) {
        this.bufferingListener = listener;
        return this;
    }

    public PlayerBuilder withPlaybackListener(PlaybackStateListener listener) {
        this.playbackListener = listener;
        return this;
    }

    public PlayerBuilder withVideoListener(VideoPlayerListener listener) {
        this.videoListener = listener;
        return this;
    }

    public PlayerBuilder withHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public PlayerBuilder withRetryPolicy(LoadErrorHandlingPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public PlayerBuilder withSource(String url, boolean loop) {
        this.url = url;
        this.loop = loop;
        return this;
    }

    public int getExtensionRendererMode() {
        return DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    }

    public long getAllowedVideoJoiningTimeMs() {
        return DefaultRenderersFactory.DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS;
    }
}
