/*
 * Renders two renderers inside a time window given in milliseconds and kept in microseconds. While
 * the secondary's own window covers a frame, the primary renders between worker.begin and
 * worker.restoreViewport and then the secondary renders; otherwise the primary renders alone.
 * start allocates the frame buffer holder. Once a frame or pixel timestamp passes the window end,
 * an enabled pipeline stops, releasing the holder and stopping both renderers.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.utils.TimeUnit;

public class DualRendererPipeline extends BaseRenderer {

    public final LongRange2 timeWindow;

    public BaseRenderer primary;
    public BaseRenderer secondary;
    public FrameBufferHolder worker;

    public DualRendererPipeline(long start, long end,
                                TextureRenderer texturePrimary, TextureRenderer textureSecondary) {
        // Start 2 and end 5 ms become a window of 2000 to 5000 microseconds, so frame timestamps
        // are compared in microseconds.
        timeWindow = new LongRange2(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));
        this.primary = texturePrimary;
        this.secondary = textureSecondary;
        texturePrimary.setEnabled(true);
        secondary.setEnabled(true);
    }

    @Override
    public void start() {
        // Allocates only while no holder exists; later calls just re-enable until stop releases
        // it.
        if (worker == null) {
            worker = new FrameBufferHolder();
            worker.setSize(width, height);
            worker.ensureAllocated();
            secondary.setRotation(worker.getTextureId());
        }
        enabled = true;
    }

    @Override
    public void stop() {
        super.stop();
        // The renderers are stopped only when a holder exists, so stop before start leaves them
        // untouched.
        if (worker != null) {
            worker.release();
            worker = null;
            secondary.stop();
            primary.stop();
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void layout(int x, int y, int width, int height) {
        super.layout(x, y, width, height);
        if (enabled) {
            primary.setLayout(x, y, width, height, rotation);
            // The primary gets the full rectangle and current rotation; the secondary gets width
            // and height in every position, with rotation 0.
            secondary.setLayout(width, height, width, height, 0);
        }
    }

    @Override
    public void setRotation(int rotation) {
        super.setRotation(rotation);
        BaseRenderer primary = this.primary;
        if (primary != null) {
            primary.setRotation(rotation);
        }
    }

    @Override
    public void renderFrame(SurfaceTexture surfaceTexture, long timestamp) {
        if (timeWindow.contains(timestamp)) {
            if (!enabled) {
                return;
            }

            BaseRenderer secondary = this.secondary;
            BaseRenderer primary = this.primary;

            if (secondary.isInWindow(timestamp)) {
                worker.begin();
                primary.renderFrame(surfaceTexture, timestamp);
                worker.restoreViewport();
                secondary.renderFrame(surfaceTexture, timestamp);
            } else {
                primary.renderFrame(surfaceTexture, timestamp);
            }
        } else if (timestamp > timeWindow.getEnd()) {
            if (enabled) {
                stop();
            }
        }
    }

    @Override
    public void renderPixels(int[] buffer, int pixelStride, long timestamp) {
        if (timeWindow.contains(timestamp)) {
            if (!enabled) {
                return;
            }
            super.renderPixels(buffer, pixelStride, timestamp);
        } else if (timestamp > timeWindow.getEnd()) {
            if (enabled) {
                stop();
            }
        }
    }

    @Override
    public int getRenderType() {
        return 0;
    }

}
