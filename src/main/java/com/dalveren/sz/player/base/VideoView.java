/*
 * A FrameLayout that hosts one render view and one player, both built by factories taken from a
 * VideoConfig, and keeps a single playState in step with them. startPlay creates the player,
 * attaches and binds the render view, then opens the configured URL. Player callbacks change
 * playState through setPlayState, which runs the onPlayStateChanged hook and the external
 * stateChangeListener only on a real change. Raw events from the player and render view are
 * forwarded to playerEventListener. stop returns to IDLE and may keep a reusable render view,
 * while release drops both objects without touching playState.
 */
package com.dalveren.sz.player.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.BundleCallback2;
import com.dalveren.react_lib.core.PlayStateListener;
import com.dalveren.react_lib.core.VideoConfig;
import com.dalveren.react_lib.core.PlayerFactory;
import com.dalveren.react_lib.core.ReactLibInitializer;
import com.dalveren.react_lib.core.RenderViewFactory;
import com.dalveren.react_lib.core.VideoPlayer;

public abstract class VideoView<P extends BasePlayer> extends FrameLayout implements BasePlayer.PlayerCallback {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public PlayStateListener stateChangeListener;
    public BundleCallback2 playerEventListener;
    public VideoPlayer renderView;
    public P player;
    /**
     * A default config is present from construction, but playerFactory and renderFactory stay null
     * until setupConfiguration runs, so startPlay before that throws NullPointerException.
     */
    public VideoConfig config = new ReactLibInitializer();
    public int playState = STATE_IDLE;
    public PlayerFactory<P> playerFactory;
    public RenderViewFactory renderFactory;

    /**
     * Holds width, height and rotation in that order, written by onVideoSizeChanged. getVideoSize
     * returns this same array, so callers see later updates.
     */
    public int[] videoSize = new int[3];
    /**
     * Only replaced by setRenderRatio, with the caller's array stored as is; nothing here reads
     * it.
     */
    public int[] renderRatio = new int[2];

    public final VideoDebugPanel debugPanel;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        debugPanel = new VideoDebugPanel(getContext());
        // Field initializers have already run, so config is the default ReactLibInitializer and
        // debugPanel exists at this point.
        setDebug(config.isDebug());
    }

    private void setDebug(boolean debug) {
        config.setDebug(debug);
        if (debug) {
            // Removing first keeps addView from throwing when the panel already has a parent.
            detachView(debugPanel);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = 50;
            params.topMargin = 50;
            debugPanel.setMaxWidth(300);
            addView(debugPanel, params);
        } else {
            detachView(debugPanel);
        }
    }

    /**
     * Measured sizes are 0 until the render view has gone through layout. With no render view the
     * result is {0, 0}.
     */
    public int[] getRenderSize() {
        View renderView = this.renderView == null ? null : this.renderView.getView();
        if (renderView == null) {
            return new int[]{0, 0};
        }
        return new int[]{renderView.getMeasuredWidth(), renderView.getMeasuredHeight()};
    }

    public void onPlayerCreated() {
    }

    public void initPlayer() {

    }

    public void onRelease() {
    }

    /**
     * Subclasses that override this must call super, or the debug panel stops refreshing.
     */
    public void onPlayStateChanged(int playState) {
        if (config.isDebug()) {
            debugPanel.showInfo(this);
        }
    }

    public void onBundleEvent(int what, Bundle bundle) {
    }

    /**
     * The flag is not stored, so calling this before createPlayer has no effect, and a new player
     * does not inherit it.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setStartOnPrepared(autoPlay);
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setIsOpaque(boolean isOpa) {
    }

    public void setMute(boolean isMute) {
    }

    /**
     * Repeated states are dropped. For example, two 2007 events in a row reach the hook and the
     * listener only once.
     */
    public final void setPlayState(int playState) {
        if (this.playState == playState) {
            return;
        }
        this.playState = playState;
        onPlayStateChanged(playState);
        if (stateChangeListener != null) {
            stateChangeListener.onPlayStateChanged(playState);
        }
    }

    public void setPlayerEventListener(BundleCallback2 playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    public void setRenderMode(int renderMode) {

        if (renderView != null) {
            renderView.setRenderMode(renderMode);
        }
    }

    public void setRenderRatio(int[] ratio) {
        renderRatio = ratio;
    }

    public void onVisibilityChanged(boolean visibility) {
    }

    public void setStateChangeListener(PlayStateListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Must run before startPlay, since both factories come from here. A render view or player that
     * already exists gets the new settings at once.
     */
    public void setupConfiguration(@NonNull VideoConfig config) {
        this.config = config;
        this.renderFactory = config.getRenderViewFactory();
        this.playerFactory = config.getPlayerFactory();

        if (renderView != null) {
            applyRenderConfig(renderView, config);
        }
        if (player != null) {
            applyPlayerConfig(player, config);
        }
    }

    // Only the video track's volume is passed to the player.
    public void setTrackVolume(String trackId, float volume) {
        if (player != null && "TRACK_VIDEO".equals(trackId)) {
            player.setVolume(volume);
        }
    }

    /**
     * Returns null when there is no render view or when the capture throws. On a throw it prints
     * the stack trace and requests garbage collection.
     */
    public Bitmap captureFrame() {

        if (renderView == null) {
            return null;
        }
        try {
            return renderView.captureFrame();
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }

        return null;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getCurrentPositionUs() {
        return player != null ? player.getCurrentPositionUs() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public String getMediaSource() {
        return config.getUrl();
    }

    public VideoPlayer getRenderView() {
        return renderView;
    }

    public int[] getVideoSize() {
        return videoSize;
    }

    /**
     * Needs renderFactory to be set. It binds whatever player exists now, so createPlayer should
     * run first, as startPlay does.
     */
    public final void attachRenderView() {

        boolean reuse = false;
        if (renderView != null) {

            // renderFactory must be set here as well as below, or this throws
            // NullPointerException.
            reuse = renderFactory.isReusable(renderView);
            if (!reuse) {
                renderView.release();
                detachView(renderView.getView());
            }
        }
        if (!reuse) {
            // A reusable view skips this step and is only re-pointed at the current player and
            // re-bound below.
            renderView = renderFactory.createRenderView(getContext());
        }

        renderView.setDataSource(player);
        bindRenderView();

        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A reused view is still a child, and adding it again would throw, so only its layout
        // params are replaced. A new view goes in at index 0, beneath the debug panel and any
        // other children.
        if (renderView.getView().getParent() == this) {

            renderView.getView().setLayoutParams(params);
        } else {
            addView(renderView.getView(), 0, params);
        }
    }

    public void onPlayStart() {
    }

    public void onPlayStop() {
    }

    public void onPlayPause() {
    }

    public void onFullScreenChanged(boolean fullScreen) {
    }

    @Override
    public void onRenderStart() {
        if (playerEventListener != null) {
            playerEventListener.onBundleReceived(2016, null);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation) {
        // Stored even when there is no render view; attachRenderView does not push these values to
        // a view created later.
        videoSize[0] = width;
        videoSize[1] = height;
        videoSize[2] = rotation;
        if (null != renderView) {
            renderView.setViewSize(width, height, rotation);
        }
    }

    /**
     * Every command returns null, and commands other than 11 do nothing.
     */
    public Object handleCommand(int command, Object... params) {

        switch (command) {
            // Command 11 starts playback on the render view.
            case 11: {

                if (renderView != null) {
                    renderView.play();

                }
                break;
            }
        }
        return null;
    }

    public boolean canPause() {
        // PAUSED, BUFFERED and COMPLETED always allow a pause. PLAYING and BUFFERING allow it only
        // when the engine reports isActuallyPlaying. IDLE, PREPARING and ERROR never allow it.
        return isPlayingNow() || playState == STATE_COMPLETED || playState == STATE_BUFFERED || playState == STATE_PAUSED;
    }

    /**
     * With no player, this falls back to a full startPlay. PREPARING, COMPLETED and BUFFERING only
     * set start-on-prepared, and PLAYING matches no case, so nothing happens.
     */
    public void resume() {
        if (player == null) {
            startPlay();
        } else {
            switch (playState) {
                case VideoView.STATE_PAUSED:
                case VideoView.STATE_BUFFERED:
                    player.start();
                    setPlayState(VideoView.STATE_PLAYING);
                    break;
                case VideoView.STATE_PREPARING:
                case VideoView.STATE_COMPLETED:
                case VideoView.STATE_BUFFERING:
                    setAutoPlay(true);
                    break;
                case VideoView.STATE_IDLE:
                case VideoView.STATE_ERROR:
                    startPlay();
                    break;
            }
        }
    }

    // Creates the player, attaches the render view and opens the media source.
    public void startPlay() {

        createPlayer();
        attachRenderView();
        openMedia();
    }

    /**
     * The old player is released before it is replaced. onPlayerCreated and initPlayer run before
     * initialize, and the listener and config are attached only after initialize, in bindPlayer.
     */
    public void createPlayer() {
        if (player != null) {
            player.release();
        }
        player = playerFactory.createPlayer(getContext(), config);
        onPlayerCreated();
        initPlayer();
        player.initialize();
        bindPlayer();
    }

    /**
     * Returns true only when a player exists and canPause allowed the call, in which case the
     * state becomes PAUSED.
     */
    public boolean pause() {
        if (player == null) {
            return false;
        }
        if (canPause()) {
            player.pause();
            setPlayState(VideoView.STATE_PAUSED);
            return true;
        }
        return false;
    }

    @Override
    public void onBundleReceived(int code, Bundle bundle) {
        // -100 is a marker for "no state change", not a state. Codes other than these three leave
        // playState alone.
        int mappedState = -100;
        // Player event codes that change the play state.
        switch (code) {
            case 2004:
                mappedState = VideoView.STATE_PLAYING;
                break;
            case 2007:
                mappedState = VideoView.STATE_BUFFERING;
                break;
            case 2014:
                mappedState = VideoView.STATE_BUFFERED;
                break;
        }
        if (mappedState != -100) {
            setPlayState(mappedState);
        }
        // Every code, mapped or not, still reaches onBundleEvent and the external listener, after
        // any state update.
        onBundleEvent(code, bundle);
        if (playerEventListener != null) {
            playerEventListener.onBundleReceived(code, bundle);
        }
    }

    @Override
    public void onCompletion() {
        setPlayState(VideoView.STATE_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(VideoView.STATE_ERROR);
    }

    /**
     * Does nothing, and leaves playState unchanged, when the config URL is null or empty. The seek
     * to the configured start position is issued right after prepareAsync, before preparation has
     * finished.
     */
    public void openMedia() {
        if (applyMediaSource()) {

            player.prepareAsync();
            player.seekTo(config.getStartPosition(), true);
            setPlayState(STATE_PREPARING);
        }
    }

    public void seekTo(long position, boolean startPlay) {
        if (player != null) {
            player.seekTo(position, startPlay);
        }
    }

    /**
     * Does nothing while playState is IDLE. A reusable render view stays attached and referenced,
     * ready for attachRenderView to reuse.
     */
    public void stop() {
        if (isIdle()) {
            return;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        boolean reuse = false;
        if (renderView != null) {
            reuse = renderFactory.isReusable(renderView);
            if (!reuse) {
                renderView.release();
                detachView(renderView.getView());
                renderView = null;
            }
        }
        setPlayState(STATE_IDLE);
    }

    /**
     * Returns true only when it restarted a PAUSED or BUFFERED player. It returns false both when
     * it launched a fresh startPlay and when it did nothing.
     */
    public boolean tryResume() {
        if (player == null) {

            startPlay();
            return false;
        }

        if (playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_BUFFERED) {
            player.start();
            setPlayState(VideoView.STATE_PLAYING);
            return true;
        }
        return false;
    }

    /**
     * Unlike stop, the render view is released even if reusable, and playState is not reset.
     */
    public void release() {
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != renderView) {
            renderView.release();
            detachView(renderView.getView());
            renderView = null;
        }
        onRelease();
    }

    /**
     * True only for PLAYING, PAUSED, BUFFERING and BUFFERED while a player exists.
     */
    public boolean isInPlaybackState() {
        return player != null &&
            playState != STATE_ERROR &&
            playState != STATE_IDLE &&
            playState != VideoView.STATE_PREPARING &&
            playState != VideoView.STATE_COMPLETED;
    }

    /**
     * Unlike isPlaying, this also requires one of the playback states above and asks the engine's
     * isActuallyPlaying.
     */
    public boolean isPlayingNow() {
        return isInPlaybackState() && player.isActuallyPlaying();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isIdle() {
        return playState == STATE_IDLE;
    }

    public boolean isSurfaceReady() {
        return player != null && player.hasSurface();
    }

    /**
     * Requires a player, since it calls setDataSource on it directly.
     */
    public boolean applyMediaSource() {
        String uri = config.getUrl();
        if (uri != null && !TextUtils.isEmpty(uri)) {

            player.setDataSource(uri);
            return true;
        }
        return false;
    }

    /**
     * Requires renderView to be non-null; only attachRenderView calls this, after creating or
     * reusing it.
     */
    public void bindRenderView() {
        renderView.setPlayEventListener(this);
        applyRenderConfig(renderView, config);
    }

    public void bindPlayer() {
        player.setListener(this);
        applyPlayerConfig(player, config);
    }

    public void applyRenderConfig(@NonNull VideoPlayer renderView, @NonNull VideoConfig config) {

        renderView.setRenderMode(config.getRenderMode());
        renderView.setRenderRotation(config.getRenderRotation());
    }

    /**
     * setTrackVolume and setLooping act on the player field, not on the parameter. Both callers
     * pass that field, so the settings land on the current player.
     */
    public void applyPlayerConfig(@NonNull P player, @NonNull VideoConfig config) {

        setTrackVolume("TRACK_VIDEO", config.getTrackVolume("TRACK_VIDEO"));
        setTrackVolume("TRACK_BGM", config.getTrackVolume("TRACK_BGM"));
        setTrackVolume("TRACK_MIC", config.getTrackVolume("TRACK_MIC"));
        setTrackVolume("TRACK_OVER_LAY", config.getTrackVolume("TRACK_OVER_LAY"));
        setLooping(config.isLooping());
    }

    /**
     * Rotation is always sent as 0. Nothing is built into an event when there is no listener, and
     * the Bundle is simply discarded.
     */
    @Override
    public void onRenderSizeChanged(int width, int height) {
        Bundle data = new Bundle();
        data.putInt("KEY_WIDTH", width);
        data.putInt("KEY_HEIGHT", height);
        data.putInt("KEY_ROTATION", 0);
        if (playerEventListener != null) {
            playerEventListener.onBundleReceived(3915, data);
        }
    }

    /**
     * Removes the view from whatever ViewGroup holds it, not only from this one. Null views and
     * views without a parent are ignored.
     */
    public final void detachView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
