/*
 * Shows video on a SurfaceView by handing its holder's surface to a BasePlayer. The constructor
 * registers the view as its own holder callback, so surfaceCreated gives the surface to any bound
 * player and surfaceDestroyed takes it back. surfaceReady lets setDataSource hand the surface over
 * at once when the player is bound after the surface exists. Mute, play and seek go to EmptyHooks
 * with this view, and captureFrame returns null.
 */
package com.dalveren.sz.player.render.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.EmptyHooks;
import com.dalveren.react_lib.core.VideoPlayer;
import com.dalveren.sz.player.base.BasePlayer;

public class SurfaceRenderView extends SurfaceView implements VideoPlayer, SurfaceHolder.Callback{

    public BasePlayer renderTarget;
    /**
     * Set only between surfaceCreated and surfaceDestroyed; setDataSource reads it to know whether
     * the holder's surface can be given out yet.
     */
    public boolean surfaceReady = false;

    public SurfaceRenderView(Context context) {
        this(context, null);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this registration the player would never get a surface, since only the callbacks
        // and setDataSource pass it on.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderTarget != null) {
            renderTarget.setSurface(holder.getSurface());
        }
        this.surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Clears the flag and detaches the surface from the player. surfaceCreated hands a new one over.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        if (renderTarget != null) {
            renderTarget.setSurface(null);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataSource(@NonNull BasePlayer player) {
        this.renderTarget = player;
        // If the surface is not ready, surfaceCreated passes it later to the renderTarget stored
        // above, so the player ends up with a surface whichever happens first.
        if (this.surfaceReady) {
            player.setSurface(getHolder().getSurface());
        }
    }

    @Override
    public void setMuted(boolean muted) {
        EmptyHooks.setEnabled(this, muted);
    }

    @Override
    public void play() {
        EmptyHooks.onCreate(this);
    }

    @Override
    public void seekTo(long timestamp) {
        EmptyHooks.setTimestamp(this, timestamp);
    }

    @Override
    public Bitmap captureFrame() {
        return null;
    }

    @Override
    public void setRenderMode(int mode) {

    }

    @Override
    public void setPlayEventListener(BasePlayer.PlayerCallback listener) {

    }

    @Override
    public void release() {

    }

    @Override
    public void setViewSize(int width, int height, int rotation) {

    }

    @Override
    public void setRenderRotation(int rotation) {

    }
}
