package com.dalveren.react_lib.core;

import android.net.Uri;

import okhttp3.OkHttpClient;

public class ExoMediaPlayer extends BaseMediaPlayer implements MediaSourceProvider2 {

    public com.google.android.exoplayer2.upstream.a.a_2 dataSourceFactory;
    public com.google.android.exoplayer2.source.l mediaSource;
    public BufferPolicy loadControl;
    public UriHandler bandwidthMeter;
    public RendererFactory dataSource;

    @Override
    public AnalyticsListener getAnalyticsListener() {
        return analyticsListener;
    }

    @Override
    public UriHandler getUriHandler() {
        // Made on first call and reused afterwards.
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultUriHandler();
        }

        return bandwidthMeter;
    }

    @Override
    public RendererFactory getRendererFactory() {
        if (dataSource == null) {
            // Renderer mode and video joining time come from the player config.
            dataSource = new DefaultRendererFactory(context, null,
                    playerConfig.getExtensionRendererMode(), playerConfig.getAllowedVideoJoiningTimeMs());
        }

        return dataSource;
    }

    @Override
    public com.google.android.exoplayer2.source.l getMediaSource() {
        // Built once from url on first call, with listeners attached once; later calls return it
        // without reading url again.
        if (mediaSource == null) {
            com.google.android.exoplayer2.source.r.b extractorsFactory =
                    new com.google.android.exoplayer2.source.r.b(getDataSourceFactory(), getUriHandler());

            mediaSource = extractorsFactory.ˋ(loadErrorHandlingPolicy)
                    .ˎ(com.google.android.exoplayer2.q.ˏ(Uri.parse(url)));

            mediaSource.ᴵ(eventHandler, mediaSourceEventListener);
        }

        return mediaSource;
    }

    @Override
    public com.google.android.exoplayer2.upstream.a.a_2 getDataSourceFactory() {
        if (dataSourceFactory == null) {
            // Each player builds its own OkHttpClient, so connection pools are not shared between
            // players.
            OkHttpClient okHttpClient = new OkHttpClient();
            OkHttpDataSourceFactory factory = new OkHttpDataSourceFactory(okHttpClient,
                    InflateHelper.getUserAgent(context, "sampleMediaPlayer"), transferListener, null);
            com.google.android.exoplayer2.upstream.d dataSourceFactory =
                    new com.google.android.exoplayer2.upstream.d(context, transferListener, factory);

            // With caching on, the upstream factory is wrapped by the cache factory.
            if (cacheEnabled) {
                this.dataSourceFactory = MediaCacheProvider.createCacheDataSourceFactory(context, dataSourceFactory);
            } else {
                this.dataSourceFactory = dataSourceFactory;
            }
        }
        // The local of the same name ends with the if block, so this returns the field.
        return dataSourceFactory;
    }

    @Override
    public BufferPolicy getBufferPolicy() {
        if (loadControl == null) {
            // Built once; all four buffer durations are in milliseconds.
            loadControl = new DefaultBufferPolicy.Builder()
                    .setBufferDurationsMs(1000, 2000, 1000, 1000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build();
        }

        return loadControl;
    }

    public ExoMediaPlayer(MediaPlayerBuilder builder) {
        super(builder);
    }
}
