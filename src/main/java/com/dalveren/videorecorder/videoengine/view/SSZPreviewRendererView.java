/*
 * SurfaceView that shows video frames drawn by an EglRenderer and keeps the renderer and the
 * surface buffer in step with the view's life cycle and layout. SurfaceHolder callbacks hand the
 * surface to the renderer when it is created and wait for its release when it is destroyed.
 * Measuring delegates to SSZVideoEngineLayoutMeasure using the frame size, and layout passes the
 * view size to the renderer. With hardware scaling on, updateSurfaceSize shrinks the buffer to a
 * crop of the frame and lets the system scale it to the view; layout and size work must run on the
 * main thread.
 */
package com.dalveren.videorecorder.videoengine.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalveren.react_lib.core.DecodeCallback;
import com.dalveren.react_lib.core.EglRenderer;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.RenderSurface;
import com.dalveren.react_lib.core.VideoRenderer;

import java.util.concurrent.CountDownLatch;

public class SSZPreviewRendererView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "SSZPreviewRendererView";

    public final EglRenderer renderer;
    public final String resourceName;

    // View layout parameters.
    public final SSZVideoEngineLayoutMeasure layoutMeasure = new SSZVideoEngineLayoutMeasure();
    /**
     * Guards the frame and surface sizes that onMeasure and updateSurfaceSize read together.
     */
    public final Object layoutLock = new Object();
    public int frameWidth;
    public int frameHeight;
    public boolean enableHardwareScaler;
    // Current Android view surface width and height.
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean surfaceReady = false;

    public SSZPreviewRendererView(Context context) {
        super(context);
        // Read after super. With no id set yet, as in this constructor, the lookup fails and the
        // name is empty.
        this.resourceName = getResourceName();
        this.renderer = new EglRenderer(this.resourceName);
        getHolder().addCallback(this);
    }

    public SSZPreviewRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Here super has already applied any android:id from attrs, which gives a name made of the
        // entry name followed by ': '.
        this.resourceName = getResourceName();
        this.renderer = new EglRenderer(this.resourceName);
        getHolder().addCallback(this);
    }

    public void initialize(VideoRenderer videoRenderer, DecodeCallback decodeCallback, RenderSurface config) {
        renderer.attachRenderer(videoRenderer, decodeCallback, config);
    }

    public void startPreview() {
        renderer.redrawNow();
    }

    public void stopPreview() {
        // Makes the same renderer call as pauseRenderer; resumeRenderer and startPreview likewise
        // both call redrawNow.
        renderer.cancelPendingCallbacks();
    }

    public void pauseRenderer() {
        renderer.cancelPendingCallbacks();
    }

    public void resumeRenderer() {
        renderer.redrawNow();
    }

    public void setFrameTimestamp (long timestamp) {
        renderer.seek(timestamp);
    }

    // View layout interface.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils2.checkIsOnMainThread();

        // Passes the new view size to the renderer, then recomputes the surface size, because
        // getWidth and getHeight have changed.
        renderer.setViewSize(right - left, bottom - top);
        updateSurfaceSize();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils2.checkIsOnMainThread();
        final Point size;
        synchronized (layoutLock) {
            // Frame size is read under the lock so that width and height come from one update.
            size = layoutMeasure.measure(widthSpec, heightSpec, frameWidth, frameHeight);
        }
        setMeasuredDimension(size.x, size.y);
        Log.d(TAG, "onMeasure(). New size: " + size.x + "x" + size.y);
    }

    public void setEnableHardwareScaler(boolean enableHardwareScaler) {
        ThreadUtils2.checkIsOnMainThread();
        this.enableHardwareScaler = enableHardwareScaler;
        updateSurfaceSize();
    }

    // SurfaceHolder.Callback interface.
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        ThreadUtils2.checkIsOnMainThread();
        renderer.setSurface(holder.getSurface());
        // Zeroing the cached size makes updateSurfaceSize see a change, so a fixed size is applied
        // again to the new surface.
        surfaceHeight = 0;
        surfaceWidth = 0;
        updateSurfaceSize();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ThreadUtils2.checkIsOnMainThread();
        // The Runnable given to releaseSurfaceAsync counts this latch down, and the main thread
        // waits for it because Android may discard the surface once this callback returns.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        // Block until the renderer has released the surface.
        renderer.releaseSurfaceAsync(new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        });
        ThreadUtils2.awaitUninterruptibly(completionLatch);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ThreadUtils2.checkIsOnMainThread();
        Log.d(TAG, "surfaceChanged: format: " + format + " size: " + width + "x" + height);
    }

    /**
     * Request layout update. Must be called from UI thread.
     */
    public void setScalingType(SSZVideoEngineLayoutMeasure.ScalingType scalingType) {
        ThreadUtils2.checkIsOnMainThread();
        layoutMeasure.setScalingType(scalingType);
        requestLayout();
    }

    /**
     * Request layout update. Must be called from UI thread.
     */
    public void setScalingTypes(SSZVideoEngineLayoutMeasure.ScalingType scalingTypeMatchOrientation,
            SSZVideoEngineLayoutMeasure.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils2.checkIsOnMainThread();
        layoutMeasure.setScalingTypes(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        requestLayout();
    }

    public final void updateSurfaceSize() {
        ThreadUtils2.checkIsOnMainThread();
        synchronized (layoutLock) {
            // Any zero size, or scaling turned off, falls to the else branch, which makes the
            // buffer follow the view size again.
            if (enableHardwareScaler && frameWidth != 0 && frameHeight != 0 && getWidth() != 0
                    && getHeight() != 0) {
                final float layoutAspectRatio =
                        (float) getWidth() / (float) getHeight();
                final float frameAspectRatio =
                        (float) frameWidth / (float) frameHeight;
                final int drawnFrameWidth;
                final int drawnFrameHeight;
                // Crops the frame to the view's aspect ratio. For example, a 1080x1920 view
                // (0.5625) and a 1280x720 frame (1.78) give 405x720, while a 720x1280 frame has an
                // equal ratio and keeps 720x1280.
                if (frameAspectRatio > layoutAspectRatio) {
                    drawnFrameWidth = (int) (frameHeight * layoutAspectRatio);
                    drawnFrameHeight = frameHeight;
                } else {
                    drawnFrameWidth = frameWidth;
                    drawnFrameHeight = (int) (frameWidth / layoutAspectRatio);
                }
                // Capped at the view size so the buffer is never larger than the area shown.
                int width = Math.min(getWidth(), drawnFrameWidth);
                int height = Math.min(getHeight(), drawnFrameHeight);
                Log.d(TAG,
                        "updateSurfaceSize. Layout size: " + getWidth() + "x" + getHeight() + ", frame size: "
                        + frameWidth + "x" + frameHeight + ", requested surface size: " + width + "x"
                        + height + ", old surface size: " + surfaceWidth + "x" + surfaceHeight);
                // setFixedSize is called only when the size actually changes.
                if (width != surfaceWidth || height != surfaceHeight) {
                    surfaceWidth = width;
                    surfaceHeight = height;
                    getHolder().setFixedSize(width, height);
                }
            } else {
                surfaceWidth = surfaceHeight = 0;
                getHolder().setSizeFromLayout();
            }
        }
    }

    private String getResourceName() {
        try {
            // Returns the id's entry name plus ': '. A view with no id, or with an id not in the
            // resources, throws NotFoundException and gets an empty string.
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

}
