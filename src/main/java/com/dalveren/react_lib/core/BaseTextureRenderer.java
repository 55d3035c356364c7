package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

/**
 * Base of the GL texture renderers of the transcoder: setSize gives the video and view sizes,
 * sets the renderer up on first use (init) and lays it out; draw runs once a frame; release frees
 * its GL objects. A shared renderer draws a texture given to it instead of creating its own.
 */
public abstract class BaseTextureRenderer {
    public ShaderProgram shaderProgram;
    public boolean initialized;
    public boolean externalTexture;
    public int rotation;
    public int videoWidth, videoHeight, viewWidth, viewHeight;

    public abstract void init();

    public abstract void draw(SurfaceTexture surfaceTexture, long timeUs);

    /** Draws with the given input textures; a single-input renderer takes the first. */
    public void draw(int[] textureIds, int count, long timeUs) {
        if (count > 0) {
            setTextureId(textureIds[0]);
        }
        draw(null, timeUs);
    }

    public void updateLayout() {
    }

    public void setSize(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        if (!initialized) {
            init();
        }
        updateLayout();
    }

    public int getTextureId() {
        return -1;
    }

    public void setTextureId(int textureId) {
    }

    public void setShared(boolean shared) {
        externalTexture = shared;
    }

    public void seekTo(long timeUs) {
    }

    public void release() {
        initialized = false;
    }
}
