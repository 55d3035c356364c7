/*
 * A FrameLayout that inflates a layout holding a TextureView inside an AspectRatioFrameLayout and
 * plays a URL through ExoPlayer. initView builds the shared data-source factory and the inner
 * listener once. Each startPlayback call discards any previous player, builds a fresh one,
 * registers the listener, picks a media source by content type, binds the texture view and
 * prepares. The listener then sizes and rotates the texture to the video, copies the
 * play-when-ready flag into the outer view, and applies a pending start position once playback is
 * ready.
 */
package com.ixtefen.videolib.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixtefen.videolib.R;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

public class PlayerView extends FrameLayout implements Player.Listener {

    public TextureView textureView;
    public ExoPlayer player;

    public AspectRatioFrameLayout aspectRatioFrame;

    public String userAgent;
    public boolean playWhenReady;
    public PlayerListener playerListener;

    public DataSource.Factory dataSourceFactory;

    public boolean autoPlay;
    /**
     * Start position in milliseconds still to be applied by the listener; -1 or 0 means none.
     */
    public int pendingSeekPosition = -1;

    public PlayerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        FrameLayout.inflate(context, R.layout.player_layout, this);

        textureView = findViewById(R.id.texture_view);

        aspectRatioFrame = findViewById(R.id.video_frame);

        // Built once here and passed on to buildMediaSource, where the DASH branch uses it as the
        // HTTP user agent.
        userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true);
        // Shared by the progressive and HLS branches; it serves local URIs itself and hands
        // http(s) URIs to the HTTP factory with 8-second connect and read timeouts.
        dataSourceFactory = new DefaultDataSource.Factory(context, httpDataSourceFactory);

        playerListener = new PlayerListener();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void release() {
        Player player = this.player;
        if (player != null) {
            player.release();
            // Clearing the field makes a second release call do nothing.
            this.player = null;
        }
    }

    /**
     * Returns a source for the given ExoPlayer content type, or infers the type from the URI when
     * -1 is passed.
     */
    public final MediaSource buildMediaSource(Uri uri, int contentType, String overrideExtension) {
        // -1 lets the type be inferred from the URI
        int type = contentType == -1 ? Util.inferContentType(uri) : contentType;
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        switch (type) {
            // DASH gets its own HTTP-only factory, with the third argument as user agent, instead
            // of the shared dataSourceFactory.
            case 0:
                return new DashMediaSource.Factory(new DefaultHttpDataSource.Factory()
                        .setUserAgent(overrideExtension)
                        .setConnectTimeoutMs(8000)
                        .setReadTimeoutMs(8000)
                        .setAllowCrossProtocolRedirects(true)).createMediaSource(builder.build());
            // Type 4 covers plain files such as MP4 streams, read progressively.
            case 4:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(builder.build());
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(builder.build());
            // Any other type, for example one inferred from a SmoothStreaming URI, ends here, so
            // callers must pass a DASH, HLS or progressive URL.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public void play(String url, int type, boolean autoPlay) {
        // Passing -1 as position means neither the immediate seek nor the listener's deferred seek
        // runs.
        startPlayback(url, type, autoPlay, -1);
    }

    public void startPlayback(String url, int type, boolean autoPlay, int position) {
        // The listener is removed before release so the old player sends no further events into
        // this view.
        if (player != null) {
            player.removeListener(playerListener);
            player.stop();
            player.release();
        }
        setAutoPlay(autoPlay);
        // Kept for the listener, which repeats the seek when the state reaches ready.
        pendingSeekPosition = position;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        AdaptiveTrackSelection.Factory bandwidthMeter = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), bandwidthMeter);
        player = new ExoPlayer.Builder(getContext())
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        // Registered before setPlayWhenReady and prepare so that the listener receives the state
        // changes those calls cause.
        player.addListener(playerListener);

        MediaSource mediaSource = buildMediaSource(Uri.parse(url), type, userAgent);
        player.setMediaSource(mediaSource);

        // Seeking before prepare makes loading begin at this position; 0 is skipped because it is
        // already the start.
        if (position > 0) {
            player.seekTo(position);
        }

        player.setVideoTextureView(textureView);
        // With autoPlay false the player buffers up to ready but stays paused.
        player.setPlayWhenReady(autoPlay);
        player.prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    public class PlayerListener implements Player.Listener {

        // Rotates the texture and adjusts the frame to the video's aspect ratio
        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Uses the view's current laid-out size, so a view not yet measured reports 0 here.
            int width = textureView.getWidth();
            int height = textureView.getHeight();

            float viewCenterX = width / 2f;
            float viewCenterY = height / 2f;

            Matrix matrix = new Matrix();

            int rotation = videoSize.unappliedRotationDegrees;
            int videoWidth = videoSize.width;
            int videoHeight = videoSize.height;
            float pixelRatioWidth = videoSize.pixelWidthHeightRatio;

            matrix.postRotate(rotation, viewCenterX, viewCenterY);
            float aspectRatio = 1f;
            // For a quarter turn the texture is stretched so the rotated image refills the view;
            // for a 1080x1920 view scale is 1920/1080 ≈ 1.778, giving x scale 0.5625 and y scale
            // 1.778.
            if (rotation == 90 || rotation == 270) {
                float scale = (float) height / (float) width;
                matrix.postScale(1f / scale, scale, viewCenterX, viewCenterY);
                // Width and height swap under rotation: a 1920x1080 video rotated 90 degrees with
                // square pixels gives 1080/1920 = 0.5625, while unrotated it gives 1920/1080 ≈
                // 1.778; a zero dimension keeps 1.
                aspectRatio = videoWidth != 0 ? (float) videoHeight * pixelRatioWidth / videoWidth : aspectRatio;
            } else {
                aspectRatio = videoHeight != 0 ? (float) videoWidth * pixelRatioWidth / videoHeight : aspectRatio;
            }
            aspectRatioFrame.setAspectRatio(aspectRatio);

            textureView.setTransform(matrix);
        }

        @Override
        public void onTracksChanged(@NonNull Tracks trackGroups) {
            Log.d("TEST2", "onTracksChanged: " + trackGroups);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d("TEST2", "STATE: " + playbackState);
            // Apply the pending seek once the player is ready and about to play
            if (autoPlay && pendingSeekPosition > 0 && playbackState == 3 && playWhenReady) {
                player.seekTo(pendingSeekPosition);
                // Reset to -1 so later ready transitions, such as after buffering, do not seek
                // back again.
                pendingSeekPosition = -1;
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Log.d("TEST2", "WhenReadyChanged: " + playWhenReady);
            // Mirrors the player's flag into the outer field that onPlaybackStateChanged checks.
            PlayerView.this.playWhenReady = playWhenReady;
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Log.d("TEST2", "OnError: " + error);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Log.d("TEST2", "isLoadingChanged: " + isLoading);
        }
    }
}
