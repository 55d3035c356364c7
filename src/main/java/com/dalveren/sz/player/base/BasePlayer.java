/*
 * Abstract contract for a media player engine that VideoView drives. VideoView gets one from a
 * PlayerFactory, hands it itself through setListener, calls initialize, then setDataSource,
 * prepareAsync and seekTo, and later start, pause, release and the other controls. The engine
 * reports back through PlayerCallback, which also carries BundleCallback2 events. The methods with
 * empty bodies are optional hooks.
 */
package com.dalveren.sz.player.base;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.dalveren.react_lib.core.BundleCallback2;
import com.dalveren.react_lib.core.InputFormatListener;

public abstract class BasePlayer {

    /**
     * Set only by setListener; VideoView's bindPlayer stores itself here, and no other member
     * reads it.
     */
    public PlayerCallback listener;

    public abstract void setStartOnPrepared(boolean startOnPrepare);

    public abstract void setDataSource(String uri);

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setExtra(Object obj) {
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public void setOptions(InputFormatListener options) {
    }

    public abstract void initialize();

    public abstract void prepareAsync();

    public abstract void seekTo(long position, boolean play);

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    /**
     * Defaults to false, so VideoView.isSurfaceReady reports false unless a subclass overrides
     * this.
     */
    public boolean hasSurface() {
        return false;
    }

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void setVolume(float volume);

    public abstract void stop();

    public abstract void release();

    public abstract void setLooping(boolean looping);

    public void onReset() {
    }

    public abstract void clearSurface();

    /**
     * VideoView.isPlayingNow and canPause use this, while VideoView.isPlaying uses isPlaying; an
     * engine may answer the two differently.
     */
    public abstract boolean isActuallyPlaying();

    public abstract long getCurrentPositionUs();


    /**
     * Because this extends BundleCallback2, implementers also receive onBundleReceived events as
     * well as these typed calls.
     */
    public interface PlayerCallback extends BundleCallback2 {

        void onVideoSizeChanged(int width, int height, int rotate);


        void onRenderStart();


        void onCompletion();


        void onError();

        void onRenderSizeChanged(int width, int height);
    }
}
