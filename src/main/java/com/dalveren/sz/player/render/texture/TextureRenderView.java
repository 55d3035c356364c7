/*
 * Shows video on a TextureView and sizes itself through an AspectRatioMeasurer. The constructor
 * registers the view as its own texture listener. The first available texture is kept, wrapped in
 * one Surface and given to the player, and later availability reattaches the kept texture;
 * setDataSource hands that same Surface to a player bound afterwards. Video size, resize mode and
 * rotation go to the measurer, which onMeasure then asks for the view's size, and release frees
 * the Surface and the texture.
 */
package com.dalveren.sz.player.render.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AspectRatioMeasurer;
import com.dalveren.react_lib.core.EmptyHooks;
import com.dalveren.react_lib.core.VideoPlayer;
import com.dalveren.react_lib.core.ViewSizeTracker;
import com.dalveren.sz.player.base.BasePlayer;

public class TextureRenderView extends TextureView implements VideoPlayer, TextureView.SurfaceTextureListener {

    public BasePlayer renderTarget;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final AspectRatioMeasurer sizeCalculator = new AspectRatioMeasurer();
    /**
     * Holds the listener given to setPlayEventListener.
     */
    public final ViewSizeTracker playEventDispatcher = new ViewSizeTracker();

    public TextureRenderView(Context context) {
        this(context, null);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurfaceTextureListener();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measurer's result is read as width at index 0 and height at index 1.
        int[] measuredDimension = this.sizeCalculator.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredDimension[0], measuredDimension[1]);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Reattach the retained texture so the surface handed to the player stays valid
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
        } else {
            surfaceTexture = surface;
            // Only this branch creates a Surface, so one Surface is made per kept texture and
            // reused across detach and reattach.
            this.surface = new Surface(surface);
            if (renderTarget != null) {
                renderTarget.setSurface(this.surface);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture itself, so it stays usable
        // for reattachment and freeing it is left to release.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public final void initSurfaceTextureListener() {
        setSurfaceTextureListener(this);
    }

    @Override
    public void setDataSource(@NonNull BasePlayer player) {
        this.renderTarget = player;
        if (this.surface != null) {
            player.setSurface(this.surface);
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
        return getBitmap();
    }

    @Override
    public void setRenderMode(int mode) {
        this.sizeCalculator.setResizeMode(mode);
    }

    @Override
    public void setRenderRotation(int rotation) {
        this.sizeCalculator.setRotation(rotation);
    }

    @Override
    public void setPlayEventListener(BasePlayer.PlayerCallback listener) {
        this.playEventDispatcher.setListener(listener);
    }

    @Override
    public void release() {
        if (surface != null)
            surface.release();
        if (surfaceTexture != null)
            surfaceTexture.release();
    }

    @Override
    public void setViewSize(int width, int height, int rotation) {
        // Zero or negative sizes are skipped, leaving the current layout as it is.
        if (width > 0 && height > 0) {
            sizeCalculator.setRotation(rotation);
            sizeCalculator.setAspectRatio(width, height);
            // Rotation goes both to the measurer and to the view itself: 1920, 1080, 90 gives the
            // measurer a 1920:1080 ratio with rotation 90 and turns the view by 90 degrees, and
            // requestLayout then runs onMeasure with the new values.
            setRotation(rotation);
            requestLayout();
        }
    }
}
