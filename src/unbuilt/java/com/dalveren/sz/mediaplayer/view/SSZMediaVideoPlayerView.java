/*
 * A FrameLayout that shows video from an ExoPlayer-style Player through one of three
 * interchangeable renderer views and overlays a buffering indicator and an error text. The
 * renderer is not built in the constructor; setPlayer creates it through ensureRenderView once the
 * player offers a video component. Source path and sticker list set before then are kept and
 * replayed onto each new renderer. A single PlayerListener is registered with the player and its
 * video and text components; its callbacks refresh buffering and error state and push video
 * dimensions into the renderer. All player wiring must happen on the main thread.
 */
package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoListener;
import com.dalveren.sz.mediaplayer.R;
import com.dalveren.sz.mediaplayer.contracts.VideoEventListener;
import com.dalveren.videorecorder.render.StickerRender;

import java.util.List;

public class SSZMediaVideoPlayerView extends FrameLayout {
    public final static int SURFACE_TYPE_NONE = 0;
    public final static int SURFACE_TYPE_SURFACE_VIEW = 1;
    public final static int SURFACE_TYPE_TEXTURE_VIEW = 2;

    private final static int VIEW_TYPE_NONE = 0;
    private final static int VIEW_TYPE_SURFACE = 1;
    private final static int VIEW_TYPE_TEXTURE = 2;
    private final static int VIEW_TYPE_RENDERER = 3;

    /**
     * One listener instance serves all registrations, so setPlayer can later hand this same object
     * back to the old player and its components.
     */
    private final PlayerListener listener = new PlayerListener();

    @Nullable
    private Player player;

    @Nullable
    private CharSequence customErrorMessage;

    /**
     * Only the values 1 and 2 are read, in updateBufferingVisibility; the constructor sets 2.
     */
    private @BufferingState
    int bufferingState;

    public @interface BufferingState {
    }

    /**
     * Chosen in the constructor from the sz_surface_type attribute, defaulting to the texture
     * type, and read only by ensureRenderView.
     */
    private int surfaceType;

    /**
     * Kept from the last onVideoSizeChanged so switchPlayerTo can pass them to the view that takes
     * over the player.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;

    private boolean initialized;
    private boolean useController;
    private boolean unusedFlag;

    private TextView errorView;
    private SSZMediaProgressbar bufferingView;
    private VideoRenderer videoRenderer;

    /**
     * Last source given to setSource, kept even after it reaches a renderer so a replacement
     * renderer receives it again.
     */
    private String pendingUrl;
    private boolean pendingFlag;
    private boolean useBuffer;
    private boolean controllerAutoShow;
    private boolean touchPressed;

    private List<StickerRender> pendingStickerRenders;

    public SSZMediaVideoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Builds or rebuilds the renderer for surfaceType and inserts it at child index 0 so it sits
     * below the inflated overlays. The texture type replaces and releases any existing renderer on
     * every call, while the surface type and the value 3 create one only when none exists; any
     * other value leaves the renderer unchanged.
     */
    private void ensureRenderView() {
        VideoRenderer previousRenderer = videoRenderer;
        if (surfaceType == SURFACE_TYPE_TEXTURE_VIEW) {
            if (videoRenderer != null) {
                removeView(videoRenderer.getView());
                videoRenderer.release();
            }
            videoRenderer = new SSZMediaVideoTexturePlayerView(getContext());
            LayoutParams renderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(videoRenderer.getView(), 0, renderParams);
        } else if (surfaceType == SURFACE_TYPE_SURFACE_VIEW) {
            if (videoRenderer == null) {
                videoRenderer = new SSZMediaVideoPlayerSurfaceView(getContext());
                LayoutParams renderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(videoRenderer.getView(), 0, renderParams);
            }
        } else if (surfaceType == VIEW_TYPE_RENDERER) {
            if (videoRenderer == null) {
                videoRenderer = new SSZMediaVideoPlayerRendererView(getContext());
                LayoutParams renderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(videoRenderer.getView(), 0, renderParams);
            }
        }

        // Replays the latest source or sticker list onto a newly created renderer; both setters
        // keep the latest value.
        if (videoRenderer != previousRenderer) {
            if (!TextUtils.isEmpty(pendingUrl))
                setSource(pendingUrl, pendingFlag);
            if (null != pendingStickerRenders) {
                setStickerRenders(pendingStickerRenders);
            }
        }
    }

    private boolean isUseController() {
        return useController;
    }

    /**
     * With no player this answers true; otherwise it needs controllerAutoShow and a value from
     * player.ˎ() equal to STATE_IDLE or STATE_ENDED, or player.יּ() being false.
     */
    private boolean shouldShowController() {
        if (player == null)
            return true;
        int playbackState = player.ˎ();
        return controllerAutoShow && (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !player.יּ());
    }

    /**
     * True for exactly nine key codes: the eight directional pad directions and the center key.
     */
    private boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT
            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT
            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT
            || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    /**
     * Does nothing when the layout has no buffering view or the sz_use_buffer attribute was false.
     * Example: with bufferingState 1 and player.ˎ() at STATE_BUFFERING, the spinner shows only if
     * player.יּ() is also true.
     */
    private void updateBufferingVisibility() {
        if (bufferingView != null && useBuffer) {
            // bufferingState 2: show whenever buffering, 1: only while player.יּ() is set
            boolean showBuffering = player != null && player.ˎ() == Player.STATE_BUFFERING &&
                (bufferingState == 2 || (bufferingState == 1 && player.יּ()));
            bufferingView.setVisibility(showBuffering ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A custom message always wins over the player's error; clearing the custom message falls back
     * to the exception from player.ˉ(), and with neither present the view is hidden.
     */
    private void updateErrorMessage() {
        if (errorView != null) {
            if (customErrorMessage != null) {
                errorView.setText(customErrorMessage);
                errorView.setVisibility(View.VISIBLE);
                return;
            }
            Exception error = player != null ? player.ˉ() : null;
            if (error != null) {
                String errorMessage = error.getMessage();
                errorView.setText(errorMessage);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    private void updateControllerVisibility(boolean overwrite) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events reach child views only while a player is set and player.ι() is true;
        // otherwise they are reported as not handled.
        if (player != null && player.ι()) {
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what makes the later ACTION_UP arrive here; an UP then turns
        // into performClick, so a tap registers as a click only with a player set and
        // sz_use_controller enabled.
        if (player == null || !useController) return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchPressed = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (touchPressed) {
                    touchPressed = false;
                    performClick();
                    return true;
                }
                return false;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return isUseController() && player != null;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // API
    public void setCustomErrorMessage(@Nullable CharSequence message) {
        customErrorMessage = message;
        updateErrorMessage();
    }

    public void setPlayer(@Nullable Player player) {
        // Both assertions require the main thread: the call itself and the looper returned by the
        // new player's ʴ().
        Assertions.ͺ(Looper.myLooper() == Looper.getMainLooper());
        Assertions.ˊ(
            player == null || player.ʴ() == Looper.getMainLooper());
        // Setting the same player again returns early, so the listener is never registered twice
        // with one player.
        if (this.player == player) {
            return;
        }
        // The old player and its video and text components each receive the shared listener
        // through ﹳ, ˮ and ﾟ before the reference is replaced.
        if (this.player != null) {
            this.player.ﹳ(listener);
            Player.VideoComponent videoComponent = this.player.י();
            if (videoComponent != null) {
                videoComponent.ˮ(listener);
            }
            Player.TextComponent textComponent = this.player.ᐩ();
            if (textComponent != null) {
                textComponent.ﾟ(listener);
            }
        }
        this.player = player;
        updateBufferingVisibility();
        updateErrorMessage();
        updateControllerVisibility(true);
        // The renderer is created only when the player exposes a video component; a player without
        // one leaves any earlier source and stickers pending.
        if (player != null) {
            Player.VideoComponent videoComponent = player.י();
            if (videoComponent != null) {
                ensureRenderView();
                videoRenderer.setPlayer(videoComponent);
                videoComponent.ʲ(listener);
            }
            Player.TextComponent textComponent = player.ᐩ();
            if (textComponent != null) {
                textComponent.ᵓ(listener);
            }
            player.ᵋ(listener);
        }
    }

    /**
     * Unlike the source and sticker list, render mode, rotation, surface size, video dimensions
     * and event listener are not stored, so calls made before a renderer exists have no lasting
     * effect.
     */
    public void setRenderMode(int renderMode) {
        if (null != videoRenderer) {
            videoRenderer.setRenderMode(renderMode);
        }
    }

    public void setRenderRotation(int rotation) {
        if (null != videoRenderer) {
            videoRenderer.setRenderRotation(rotation);
        }
    }

    /**
     * The list is stored in both branches so ensureRenderView can replay it if a renderer is
     * created or replaced later.
     */
    public void setStickerRenders(List<StickerRender> renders) {
        if (null != videoRenderer) {
            videoRenderer.setStickerRenders(renders);
            pendingStickerRenders = renders;
        } else {
            pendingStickerRenders = renders;
        }
    }

    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        if(null != videoRenderer && videoRenderer instanceof View){
            View view = (View) videoRenderer;
            if(view !=null){
                view.setVisibility(visibility);
            }
        }
    }

    public void release() {
        if (videoRenderer != null) {
            videoRenderer.release();
        }
    }

    /**
     * The path and loop flag go to the renderer's setStickerState and are also stored for replay
     * on a later renderer.
     */
    public void setSource(String filePath, boolean loop) {
        if (videoRenderer != null) {
            videoRenderer.setStickerState(filePath, loop);
            pendingUrl = filePath;
            pendingFlag = loop;
        } else {
            pendingUrl = filePath;
            pendingFlag = loop;
        }
    }

    public void setSurfaceSize(int width, int height) {
        if (videoRenderer != null) {
            videoRenderer.setRenderConfig(width, height);
        }
    }

    public void setVideoDimensions(int videoWidth, int videoHeight, int videoRotation) {
        if (videoRenderer != null) {
            videoRenderer.setVideoSize(videoWidth, videoHeight, videoRotation);
        }
    }

    /**
     * Hiding also makes the whole view INVISIBLE, which the setVisibility override passes to a
     * View renderer; passing false only unhides the renderer and leaves this view's visibility as
     * it was.
     */
    public void hideSurface(boolean hide) {
        if (videoRenderer != null) {
            videoRenderer.setHidden(hide);
        }
        if (hide) {
            setVisibility(View.INVISIBLE);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setEventListener(VideoEventListener eventListener) {
        if (videoRenderer != null) {
            videoRenderer.setEventListener(eventListener);
        }
    }

    // 相同播放器，切换view
    public void switchPlayerTo(@Nullable SSZMediaVideoPlayerView newView) {
        if (this == newView) {
            return;
        }
        if (newView != null) {
            if (videoRenderer != null) {
                videoRenderer.getView().setVisibility(View.INVISIBLE);
            }
            Player oldPlayer = player;
            setPlayer(null);
            newView.setPlayer(oldPlayer);
            newView.setVideoDimensions(videoWidth, videoHeight, videoRotation);
            if (newView.videoRenderer != null) {
                newView.videoRenderer.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    public SSZMediaVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, SURFACE_TYPE_TEXTURE_VIEW);
    }

    /**
     * Attribute values override the defaults one by one. If reading them throws, the values
     * already read are kept and the rest stay at their defaults, and the TypedArray is recycled
     * either way.
     */
    public SSZMediaVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultShowSurfaceType) {
        super(context, attrs, defStyleAttr);
        surfaceType = defaultShowSurfaceType;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MediaVideoPlayerView, 0, 0);
            try {
                surfaceType = a.getInt(R.styleable.MediaVideoPlayerView_sz_surface_type, surfaceType);
                useController = a.getBoolean(R.styleable.MediaVideoPlayerView_sz_use_controller, useController);
                useBuffer = a.getBoolean(R.styleable.MediaVideoPlayerView_sz_use_buffer, useBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
        LayoutInflater.from(context).inflate(R.layout.shopee_mediaplayer_view, this);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        bufferingView = findViewById(R.id.videoplayer_buffering);
        // The value 2 shows the buffering indicator whenever the player reports STATE_BUFFERING.
        bufferingState = 2;
        controllerAutoShow = true;
        initialized = true;
    }

    public final class PlayerListener implements Player.EventListener, TextOutput, VideoListener, OnLayoutChangeListener {

        private PlayerListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateBufferingVisibility();
            updateErrorMessage();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            updateControllerVisibility(false);
        }

        @Override
        public void onCues(List<Cue> cues) {

        }

        @Override
        public void ˑ() {

        }

        @Override
        public void ᴵ(int i) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The width is scaled by the pixel aspect ratio and truncated, so 720 pixels at ratio
            // 1.5 becomes 1080, and 1000 at 1.27999 becomes 1279.
            videoWidth = (int) (width * pixelWidthHeightRatio);
            videoHeight = height;
            videoRotation = unappliedRotationDegrees;
            // Forwarded through the outer method, so nothing reaches the renderer when none
            // exists, though the fields above are still updated.
            setVideoDimensions(videoWidth, videoHeight, unappliedRotationDegrees);
        }

        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        }
    }
}
