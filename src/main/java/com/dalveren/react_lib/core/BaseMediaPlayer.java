package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Builds one ExoPlayer from the parts a subclass supplies (renderers, load control, data source,
 * extractors, media source) and the builder's listeners, url and loop flag.
 */
public abstract class BaseMediaPlayer implements PlayerAdapter, MediaSourceProvider2 {
    public final Context context;
    public final PlayerBuilder playerConfig;
    public final Handler eventHandler;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final AnalyticsListener analyticsListener;
    public final MediaSourceEventListener mediaSourceEventListener;
    public TransferListener transferListener;
    public final boolean cacheEnabled;
    public String url;
    public ExoPlayer player;

    public BaseMediaPlayer(PlayerBuilder builder) {
        context = builder.context.getApplicationContext();
        playerConfig = builder;
        eventHandler = builder.handler != null ? builder.handler : new Handler(Looper.getMainLooper());
        loadErrorHandlingPolicy = builder.retryPolicy;
        analyticsListener = builder.bufferingListener;
        mediaSourceEventListener = builder.bufferingListener;
        cacheEnabled = builder.config != null && builder.config.isCached();
        url = builder.url;
    }

    public abstract AnalyticsListener getAnalyticsListener();

    public abstract ExtractorsFactory getUriHandler();

    public abstract RenderersFactory getRendererFactory();

    public abstract DataSource.Factory getDataSourceFactory();

    public abstract LoadControl getBufferPolicy();

    @Override
    public ExoPlayer getPlayerOutput() {
        if (player == null) {
            player = new ExoPlayer.Builder(context, getRendererFactory())
                    .setLoadControl(getBufferPolicy())
                    .setLooper(eventHandler.getLooper())
                    .build();
            if (getAnalyticsListener() != null) player.addAnalyticsListener(getAnalyticsListener());
            if (playerConfig.playbackListener != null) player.addListener(playerConfig.playbackListener);
            if (playerConfig.videoListener != null) player.addListener(playerConfig.videoListener);
            player.setRepeatMode(playerConfig.loop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
        return player;
    }

    /** Sets the url and prepares the player with the media source built from it. */
    @Override
    public void prepare(String path) {
        url = path;
        getPlayerOutput().setMediaSource(getMediaSource());
        player.prepare();
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
