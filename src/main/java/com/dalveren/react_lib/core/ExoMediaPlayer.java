/*
 * Supplies ExoPlayer building blocks to the base player: extractors, renderers, load control, a
 * data source factory and a progressive media source for url. Each one is built on first request
 * and cached in a field. getMediaSource pulls in getDataSourceFactory and getUriHandler, so those
 * two exist before the source is created. Context, playerConfig, url, cacheEnabled, the listeners
 * and loadErrorHandlingPolicy are inherited from BaseMediaPlayer. Once a field is set it is
 * returned as is, so later changes to url, config or cacheEnabled do not reach an already-built
 * object unless the field is cleared.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import okhttp3.OkHttpClient;

public class ExoMediaPlayer extends BaseMediaPlayer implements MediaSourceProvider2 {

    public DataSource.Factory dataSourceFactory;
    public MediaSource mediaSource;
    public LoadControl loadControl;
    /**
     * Cache for the ExtractorsFactory returned by getUriHandler.
     */
    public ExtractorsFactory bandwidthMeter;
    /**
     * Cache for the RenderersFactory returned by getRendererFactory.
     */
    public RenderersFactory dataSource;

    @Override
    public AnalyticsListener getAnalyticsListener() {
        return analyticsListener;
    }

    @Override
    public ExtractorsFactory getUriHandler() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultExtractorsFactory();
        }

        return bandwidthMeter;
    }

    @Override
    public RenderersFactory getRendererFactory() {
        if (dataSource == null) {
            // The extension renderer mode and the video joining time are read from playerConfig
            // only once, when this factory is first built.
            dataSource = new DefaultRenderersFactory(context)
                    .setExtensionRendererMode(playerConfig.getExtensionRendererMode())
                    .setAllowedVideoJoiningTimeMs(playerConfig.getAllowedVideoJoiningTimeMs());
        }

        return dataSource;
    }

    @Override
    public MediaSource getMediaSource() {
        if (mediaSource == null) {
            // A progressive source loads url as a single media file, parsed by the extractors from
            // getUriHandler.
            ProgressiveMediaSource.Factory extractorsFactory =
                    new ProgressiveMediaSource.Factory(getDataSourceFactory(), getUriHandler());

            mediaSource = extractorsFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)));

            // The listener is registered only when the source is created, so repeated calls do not
            // attach it twice.
            mediaSource.addEventListener(eventHandler, mediaSourceEventListener);
        }

        return mediaSource;
    }

    @Override
    public DataSource.Factory getDataSourceFactory() {
        if (dataSourceFactory == null) {
            // Each data source factory gets its own new OkHttpClient.
            OkHttpClient okHttpClient = new OkHttpClient();
            // The user agent is built from the context and the "sampleMediaPlayer" application
            // name, and transferListener is passed on so network transfers report to it.
            OkHttpDataSourceFactory factory = new OkHttpDataSourceFactory(okHttpClient,
                    Util.getUserAgent(context, "sampleMediaPlayer"), transferListener, null);
            // DefaultDataSourceFactory uses the OkHttp factory for network URIs and handles local
            // schemes such as file, asset and content itself.
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, transferListener, factory);

            // With caching on, the plain factory is wrapped by MediaCacheProvider so reads go
            // through the cache.
            if (cacheEnabled) {
                this.dataSourceFactory = MediaCacheProvider.createCacheDataSourceFactory(context, dataSourceFactory);
            } else {
                this.dataSourceFactory = dataSourceFactory;
            }
        }
        // The local variable is out of scope here, so this returns the field, which holds either
        // the cache-wrapped factory or the plain one.
        return dataSourceFactory;
    }

    @Override
    public LoadControl getBufferPolicy() {
        if (loadControl == null) {
            // Durations in ms are min 1000, max 2000, 1000 to start playback and 1000 to resume
            // after a rebuffer, so playback starts after about 1 s is buffered and loading pauses
            // near 2 s. A target of -1 leaves the byte size to the default calculation, and
            // prioritizing time lets these durations win over size limits.
            loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(1000, 2000, 1000, 1000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build();
        }

        return loadControl;
    }

    public ExoMediaPlayer(PlayerBuilder builder) {
        super(builder);
    }
}
