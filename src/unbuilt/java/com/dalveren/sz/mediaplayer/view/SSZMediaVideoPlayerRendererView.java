/*
 * A SurfaceView that forwards most VideoRenderer calls to a VideoSurfaceRenderer and drives it
 * from its own SurfaceHolder callbacks. The renderer is built in the constructor with a label
 * taken from the view's resource entry name. It receives the Surface when the surface is created,
 * the new size when it changes, and a notice when it is destroyed. Each surface callback is
 * checked to run on the main thread, and destruction blocks that thread until the renderer signals
 * it is done. Snapshot requests are ignored.
 */
package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.l0;
import com.dalveren.sz.mediaplayer.contracts.VideoEventListener;
import com.dalveren.sz.utils.ThreadUtils;
import com.dalveren.videorecorder.render.StickerRender;
import com.dalveren.videorecorder.videoengine.view.SSZVideoEngineLayoutMeasure;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SSZMediaVideoPlayerRendererView extends SurfaceView implements SurfaceHolder.Callback,
    VideoRenderer {

    private static final String TAG = "SSZPreviewRendererView";
    private final VideoSurfaceRenderer renderer;
    private final String resourceName;
    private final SSZVideoEngineLayoutMeasure layoutMeasure;

    public SSZMediaVideoPlayerRendererView(Context context) {
        super(context);
        resourceName = getResourceName();
        layoutMeasure = new SSZVideoEngineLayoutMeasure();
        renderer = new VideoSurfaceRenderer(resourceName);
        getHolder().addCallback(this);
        // Places this surface above a regular SurfaceView in the same window, but still behind the
        // window itself.
        setZOrderMediaOverlay(true);
    }

    public SSZMediaVideoPlayerRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceName = getResourceName();
        layoutMeasure = new SSZVideoEngineLayoutMeasure();
        renderer = new VideoSurfaceRenderer(resourceName);
        getHolder().addCallback(this);
        setZOrderMediaOverlay(true);
    }

    private String getResourceName() {
        try {
            // With the one-argument constructor no id is set yet, so the lookup throws and the
            // label is empty. With XML attributes that give an id, the entry name followed by ": "
            // is used.
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        renderer.release();
    }

    @Override
    public void setPlayer(l0.j player) {
        renderer.setPlayer(player);
    }

    @Override
    public void setStickerRenders(List<StickerRender> renders) {
        renderer.setStickerRenders(renders);
    }

    @Override
    public void setRenderMode(int mode) {
        renderer.setRenderMode(mode);
    }

    @Override
    public void setRenderRotation(int rotation) {
        renderer.setRenderRotation(rotation);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();
        // Hands the renderer the Surface as soon as it exists. Rendering targets only this
        // Surface.
        renderer.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "surfaceChanged: format: "+format+ " size: "+width+"x"+height);
        // The size comes straight from the holder, so the renderer learns about every resize of
        // the view's surface.
        renderer.onSurfaceChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ThreadUtils.checkIsOnMainThread();

        // The latch makes the main thread wait until the renderer runs the callback, so this
        // method does not return while the renderer is still working with the surface.
        final CountDownLatch latch = new CountDownLatch(1);
        renderer.onSurfaceDestroyed(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });

        ThreadUtils.awaitUninterruptibly(latch);
    }

    @Override
    public void setOption(String key, boolean enabled) {
        renderer.setOption(key, enabled);
    }

    @Override
    public void setInvisible(boolean invisible) {
        // Only hides the view. Passing false leaves visibility unchanged.
        if (invisible) {
            this.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int rotation) {
        renderer.setVideoSize(videoWidth, videoHeight, rotation);
    }

    @Override
    public void setRenderState(int renderMode, int renderRotation) {
        renderer.setRenderState(renderMode, renderRotation);
    }

    @Override
    public void requestSnapshot(VideoEventListener videoEventListener) {
        // do nothing
    }
}
