/*
 * Plays a media URL onto a TextureView and scales and rotates the picture to fit the view.
 * initView inflates the layout and builds the data source factories and the listener shared by
 * every playback. playFromPosition builds a new player each time with its own renderers factory
 * and track selector, hands it playerListener, attaches the source from buildMediaSource and the
 * TextureView, and passes the autoPlay flag. The inner PlayerListener keeps the playing and
 * started flags, applies a pending seek, fires InitListener once, and recomputes the texture
 * transform in its DeviceInfo6 callback.
 */
package life.knowledge4.videotrimmer.view;

import com.google.android.exoplayer2.util.Util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.l;
import com.google.android.exoplayer2.source.r;
import com.google.android.exoplayer2.upstream.a;
import com.google.android.exoplayer2.upstream.e;
import com.google.android.exoplayer2.w;
import com.dalveren.react_lib.core.AdaptiveSelection;
import com.dalveren.react_lib.core.DeviceInfo6;
import com.dalveren.react_lib.core.PlayerRenderersFactory;
import com.dalveren.react_lib.core.PlayerTrackSelector;
import com.dalveren.react_lib.core.Util2;

import life.knowledge4.videotrimmer.R;

public class PlayerView extends FrameLayout implements w.g {
    // UI
    public TextureView textureView;
    /**
     * Null until playFromPosition runs and again after release; replaced on each playback.
     */
    public j player;
    public String userAgent;
    public a.a dataSourceFactory;
    public PlayerListener playerListener;
    public InitListener initListener;

    // Flow control
    public boolean autoPlay;
    /**
     * -1 means no pending seek; a value above 0 is kept until the listener sees state 3 while
     * autoPlay and playing are both true.
     */
    public int seekPosition = -1;
    /**
     * initView clears it and only the listener sets it, so onReady fires at most once per view,
     * not once per playback.
     */
    public boolean started;
    public boolean playing;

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

    public j getPlayer() {
        return player;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void ᔇ() {}

    /**
     * Runs from every constructor, so dataSourceFactory, userAgent and playerListener exist before
     * playFromPosition reads them.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.player_layout, this);
        textureView = findViewById(R.id.texture_view);

        // Producing DataSource instances through which media data is loaded.
        userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        // The same 8000 value goes to both ᐝ and ͺ, and the DASH branch repeats it.
        int timeoutMs = 8000;
        e.b httpDataSourceFactory = new e.b()
                .ᐝ(timeoutMs)
                .ͺ(timeoutMs)
                .ˏ(true);

        // Wraps the HTTP factory together with the context; the HLS and progressive branches use
        // this wrapped factory.
        a.a dataSourceFactory = new com.google.android.exoplayer2.upstream.c.a(context, httpDataSourceFactory);
        this.dataSourceFactory = dataSourceFactory;

        playerListener = new PlayerListener();

        started = false;
    }

    public void playFromPosition(String url, int type, boolean autoPlay, int position) {
        if (player != null) {
            player.יִ(playerListener);
            player.ˇ();
        }
        setAutoPlay(autoPlay);
        // Stored so PlayerListener can seek again later; play passes -1, meaning no seek.
        seekPosition = position;
        
        PlayerRenderersFactory renderersFactory = new PlayerRenderersFactory(getContext());
        AdaptiveSelection.Factory selectionFactory = new AdaptiveSelection.Factory();
        PlayerTrackSelector trackSelector = new PlayerTrackSelector(getContext(), selectionFactory);
        
        player = new j.c(getContext())
                .ᵋ(renderersFactory)
                .ʲ(trackSelector)
                .ʹ();
        player.ϊ(playerListener);

        // A start position of 0 or less skips the immediate seek.
        if (position > 0) {
            player.seekTo(position);
        }
        
        l mediaSource = buildMediaSource(Uri.parse(url), type, userAgent);
        player.ᵣ(mediaSource);
        player.ʴ(textureView);
        player.ײ(autoPlay);
        player.ˈ();
    }

    /**
     * Does nothing when no player exists; a later playFromPosition builds a fresh player.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
            System.gc();
        }
    }

    /**
     * A type of -1 lets Util.inferContentType choose from the URI; any resulting type other than
     * 0, 2 or 4 throws IllegalStateException.
     */
    public final l buildMediaSource(Uri uri, int type, String overrideExtension) {
        if (type == -1) {
            type = Util.inferContentType(uri);
        }

        q mediaItem = new q.c().ˇ(uri).ˊ();

        l mediaSource;
        switch (type) {
            case 0: // DASH
                // DASH builds its own HTTP factory instead of the context-wrapped one and passes
                // overrideExtension to ʾ.
                e.b dataSourceFactory1 = new e.b()
                        .ʾ(overrideExtension)
                        .ᐝ(8000)
                        .ͺ(8000)
                        .ˏ(true);
                mediaSource = new DashMediaSource
                        .Factory(dataSourceFactory1)
                        .ˎ(mediaItem);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource
                        .Factory(dataSourceFactory)
                        .ˎ(mediaItem);
                break;
            case 4: // other (progressive)
                mediaSource = new r.b(dataSourceFactory)
                        .ˎ(mediaItem);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    public void play(String url, int type, boolean autoPlay) {
        playFromPosition(url, type, autoPlay, -1);
    }

    /**
     * An inner class, so it reads and writes the outer view's autoPlay, seekPosition, playing and
     * started fields directly.
     */
    public class PlayerListener implements w.g {
        @Override
        public void ᐟ(int state) {
            Log.d("TEST2", "STATE: " + playing  + " | " + state);
            // The seek runs only when autoPlay is set, a position above 0 is pending, state is 3
            // and playing was last reported true; clearing seekPosition makes it run once.
            if (autoPlay && seekPosition > 0 && state == 3 && playing) {
                player.seekTo(seekPosition);
                seekPosition = -1;
            }

            if (state == 3) {
                if (!started) {
                    started = true;
                    if (initListener != null) {
                        initListener.onReady();
                    }
                }
            }
        }

        @Override
        public void ᑊ(boolean playWhenReady, int playbackState) {
            Log.d("TEST2", "STATE: " + playWhenReady + " | " + playWhenReady);
            // playbackState is not used; only the flag is kept.
            playing = playWhenReady;
        }

        @Override
        public void ۥ(@NonNull PlaybackException error) {
            Log.d("TEST2", "ERROR: " + error.getMessage());
        }

        @Override
        public void ᵀ(@NonNull f0 tracks) {}

        @Override
        public void ᵋ(boolean value) {}

        @Override
        public void ᐝ(@NonNull DeviceInfo6 videoSize) {
            int viewWidth = textureView.getWidth();
            int viewHeight = textureView.getHeight();
            // 90 or 270, only swap width and height
            int rotation = videoSize.rotationDegrees;
            int videoWidth;
            int videoHeight;

            if (rotation == 90 || rotation == 270) {
                videoWidth = videoSize.height;
                videoHeight = videoSize.width;
            } else {
                videoWidth = videoSize.width;
                videoHeight = videoSize.height;
            }

            // By default the picture keeps full view height and scales width: a 720x1280 video in
            // a 1080x1920 view gives 720/1280 * 1920/1080 = 1.0.
            float scaleX = 1.f * videoWidth / videoHeight * viewHeight / viewWidth;
            float scaleY = 1.f;

            // Rotate and scale around the view's center.
            float pivotX = viewWidth / 2.f;
            float pivotY = viewHeight / 2.f;

            // Wider-than-tall video keeps full width and scales height instead: 1920x1080 in a
            // 1080x1920 view gives 1080/1920 * 1080/1920 ≈ 0.316.
            if (videoWidth > videoHeight) {
                scaleY = 1.f * videoHeight / videoWidth * viewWidth / viewHeight;
                scaleX = 1.f;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation, pivotX, pivotY);

            // After a quarter turn the view-sized content spans the other axis, so x is scaled by
            // width/height and y by height/width; a 1080x1920 view scales x by 0.5625 and y by
            // about 1.78.
            if (rotation == 90 || rotation == 270) {
                float vertical = pivotY / pivotX;
                matrix.postScale(1 / vertical, vertical, pivotX, pivotY);
            }
            // The aspect scaling applies after the rotation, around the same centre.
            matrix.postScale(scaleX, scaleY, pivotX, pivotY);
            textureView.setTransform(matrix);
        }
    }

    /**
     * Called the first time the listener sees state 3.
     */
    public interface InitListener {
        void onReady();
    }
}
