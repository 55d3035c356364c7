/*
 * Draws a video frame's texture at an output size while keeping the frame's aspect ratio. It
 * builds a model matrix that scales about the centre of unit texture space and passes it to one of
 * two drawers, chosen by the frame's type value.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;

public class FitMatrixProcessor implements FrameProcessor {

    public TextureDrawer opaqueRenderer = new TextureDrawer(true);
    public TextureDrawer transparentRenderer = new TextureDrawer(false);

    public SSZMatrix4 projectionMatrix = new SSZMatrix4();
    public SSZMatrix4 viewMatrix = new SSZMatrix4();
    public SSZMatrix4 fallbackMatrix = new SSZMatrix4();

    @Override
    public void release() {
        transparentRenderer.release();
        opaqueRenderer.release();
    }

    @Override
    public int applyFitTransform(VideoFrame frame, int outWidth, int outHeight) {
        float srcRatio = (float) frame.width * 1.0f / frame.height;
        float dstRatio = (float) outWidth * 1.0f / outHeight;
        float scaleX = 1;
        float scaleY = 1;
        // The frame's own matrix is overwritten when present; otherwise the single fallback matrix
        // is reused on every call.
        SSZMatrix4 cacheModelMatrix = frame.matrix != null ? frame.matrix : fallbackMatrix;
        cacheModelMatrix.idt();
        cacheModelMatrix.translate(0.5f, 0.5f, 0f);
        // Only one axis shrinks. A 1920x1080 frame drawn into 1080x1920 has a source ratio of 1.78
        // and a target ratio of 0.56, so scaleX becomes about 0.32 and scaleY stays 1.
        if (dstRatio > srcRatio) {
            scaleY = srcRatio / dstRatio;
        } else {
            scaleX = dstRatio / srcRatio;
        }
        cacheModelMatrix.scale(scaleX, scaleY, 1f);
        cacheModelMatrix.translate(-0.5f, -0.5f, 0f);
        int type = frame.frameIndex;

        // Type values other than 10 and 11 draw nothing, yet 0 is returned in every case.
        if (type == 10) {
            transparentRenderer.draw(viewMatrix, projectionMatrix, cacheModelMatrix, frame.dataIndex);
        } else if (type == 11) {
            opaqueRenderer.draw(viewMatrix, projectionMatrix, cacheModelMatrix, frame.dataIndex);
        }

        return 0;
    }

    @Override
    public void register() {
        EventHandler.handle(this);
    }
}
