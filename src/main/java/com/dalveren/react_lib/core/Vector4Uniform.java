/*
 * A shader uniform of four floats backed by a FloatRect. process looks up the uniform's location
 * by name in the given program. onFrameAvailable uploads left, top, right and bottom, first
 * replacing the rect with the listener's value for the frame timestamp when a listener is set.
 * process must run first so renderId holds the location.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

public class Vector4Uniform extends TextureRenderer2<FloatRect> {
    public Vector4Uniform(String uniformName) {
        super(uniformName, new FloatRect());
    }
    public Vector4Uniform(String name, FloatRect value) {
        super(name, value);
    }

    public Vector4Uniform(String name, FloatRect value, TimedEvaluator<FloatRect> listener) {
        super(name, value, listener);
    }

    @Override
    public int process(int shaderId, int ptsUniform, int halfWidthUniform, int textureId, int textureType, int outputTextureIdx, boolean onAlpha) {
        // Per OpenGL ES, an inactive or unknown name gives -1, and glUniform4f then silently
        // ignores the upload.
        renderId = GLES20.glGetUniformLocation(shaderId, name);
        return 0;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture, long ptsUs) {
        TimedEvaluator<FloatRect> listener = this.listener;
        if (listener != null) {
            payload = listener.evaluate(payload, ptsUs);
        }
        GLES20.glUniform4f(renderId, payload.left, payload.top, payload.right, payload.bottom);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformVector4:" + name;
    }
}
