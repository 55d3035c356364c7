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
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.l;
import com.google.android.exoplayer2.source.r;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.a;
import com.google.android.exoplayer2.upstream.c;
import com.google.android.exoplayer2.upstream.e;
import com.google.android.exoplayer2.w;
import com.dalveren.react_lib.core.DefaultRenderersFactory;
import com.dalveren.react_lib.core.DefaultTrackSelector;
import com.dalveren.react_lib.core.DeviceInfo6;
import com.dalveren.react_lib.core.PlayerUtil;
import com.dalveren.react_lib.core.TrackSelection;

public class PlayerView extends FrameLayout implements w.g {

    public TextureView textureView;
    public j player;

    public AspectRatioFrameLayout aspectRatioFrame;

    public String userAgent;
    public boolean playWhenReady;
    public PlayerListener playerListener;

    public a.a dataSourceFactory;

    public boolean autoPlay;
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

    /**
     * All constructors share this setup, which needs the inflated layout before looking up its
     * views.
     */
    public final void initView(Context context) {
        FrameLayout.inflate(context, R.layout.player_layout, this);

        textureView = findViewById(R.id.texture_view);

        aspectRatioFrame = findViewById(R.id.video_frame);

        userAgent = PlayerUtil.getUserAgent(getContext(), getContext().getPackageName());
        e.b httpDataSourceFactory = new e.b()
                .ᐝ(8000)
                .ͺ(8000)
                .ˏ(true);
        dataSourceFactory = new c.a(context, httpDataSourceFactory);

        playerListener = new PlayerListener();
    }

    public j getPlayer() {
        return player;
    }

    /**
     * Clearing the field makes repeated calls do nothing. A later startPlayback builds a fresh
     * player.
     */
    public void release() {
        w player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
    }

    /**
     * Type 0 builds DASH, type 2 builds HLS and type 4 uses the shared factory. Any other value
     * throws IllegalStateException.
     */
    public final l buildMediaSource(Uri uri, int contentType, String overrideExtension) {
        // -1 lets the type be inferred from the URI
        int type = contentType == -1 ? PlayerUtil.inferContentType(uri) : contentType;
        q.c builder = new q.c().ˇ(uri);
        switch (type) {
            case 0:
                // DASH builds its own HTTP factory configured like the one in initView, rather
                // than using dataSourceFactory.
                return new DashMediaSource.Factory(new e.b()
                        .ʾ(overrideExtension)
                        .ᐝ(8000)
                        .ͺ(8000)
                        .ˏ(true)).ˎ(builder.ˊ());
            case 4:
                return new r.b(dataSourceFactory)
                        .ˎ(builder.ˊ());
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .ˎ(builder.ˊ());
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * A position of -1 means no seek is applied.
     */
    public void play(String url, int type, boolean autoPlay) {
        startPlayback(url, type, autoPlay, -1);
    }

    public void startPlayback(String url, int type, boolean autoPlay, int position) {
        // The old player's listener is detached first, so its callbacks cannot change the pending
        // seek or the frame after the player is replaced.
        if (player != null) {
            player.יִ(playerListener);
            player.ˇ();
        }
        setAutoPlay(autoPlay);
        // This must be set before the new player exists, because its state callbacks read it.
        pendingSeekPosition = position;

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        TrackSelection.Factory bandwidthMeter = new TrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), bandwidthMeter);
        player = new j.c(getContext())
                .ᵋ(renderersFactory)
                .ʲ(trackSelector)
                .ʹ();
        player.ϊ(playerListener);

        if (position > 0) {
            player.seekTo(position);
        }

        l mediaSource = buildMediaSource(Uri.parse(url), type, userAgent);
        player.ᵣ(mediaSource);

        player.ʴ(textureView);
        player.ײ(autoPlay);
        player.ˈ();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void ᔇ() {
    }

    public class PlayerListener implements w.g {

        // Rotates the texture and adjusts the frame to the video's aspect ratio
        @Override
        public void ᐝ(@NonNull DeviceInfo6 videoSize) {
            int width = textureView.getWidth();
            int height = textureView.getHeight();

            float viewCenterX = width / 2f;
            float viewCenterY = height / 2f;

            Matrix matrix = new Matrix();

            int rotation = videoSize.rotationDegrees;
            int videoWidth = videoSize.width;
            int videoHeight = videoSize.height;
            float pixelRatioWidth = videoSize.pixelWidthHeightRatio;

            matrix.postRotate(rotation, viewCenterX, viewCenterY);
            float aspectRatio = 1f;
            if (rotation == 90 || rotation == 270) {
                // Scaling x by width/height and y by height/width about the centre maps the
                // rotated content back onto the view bounds. For a 1080x1920 view, scale is about
                // 1.78, so x shrinks by 0.5625 and y grows by 1.78.
                float scale = (float) height / (float) width;
                matrix.postScale(1f / scale, scale, viewCenterX, viewCenterY);
                // A quarter turn swaps the video axes, so height is divided by width. For a
                // 1920x1080 video with a pixel ratio of 1, this gives 0.5625 instead of 1.78. A
                // zero divisor keeps the ratio at 1.
                aspectRatio = videoWidth != 0 ? (float) videoHeight * pixelRatioWidth / videoWidth : aspectRatio;
            } else {
                aspectRatio = videoHeight != 0 ? (float) videoWidth * pixelRatioWidth / videoHeight : aspectRatio;
            }
            aspectRatioFrame.setAspectRatio(aspectRatio);

            textureView.setTransform(matrix);
        }

        @Override
        public void ᵀ(@NonNull f0 trackGroups) {
            Log.d("TEST2", "onTracksChanged: " + trackGroups);
        }

        @Override
        public void ᐟ(int playbackState) {
            Log.d("TEST2", "STATE: " + playbackState);
            // Apply the pending seek once the player is ready and about to play
            if (autoPlay && pendingSeekPosition > 0 && playbackState == 3 && playWhenReady) {
                player.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
            }
        }

        @Override
        public void ᑊ(boolean playWhenReady, int reason) {
            Log.d("TEST2", "WhenReadyChanged: " + playWhenReady);
            // This is cached so the state callback can tell whether playback is about to start.
            PlayerView.this.playWhenReady = playWhenReady;
        }

        @Override
        public void ۥ(PlaybackException error) {
            Log.d("TEST2", "OnError: " + error);
        }

        @Override
        public void ᵋ(boolean isLoading) {
            Log.d("TEST2", "isLoadingChanged: " + isLoading);
        }
    }
}
