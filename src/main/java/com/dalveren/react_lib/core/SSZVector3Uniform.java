package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZVector3;

/**
 * Feeds a three-component vector into a named GLSL uniform. process looks up the uniform's
 * location in the given shader program. On each frame, the optional evaluator may replace the
 * inherited payload before glUniform3f uploads it.
 */
public class SSZVector3Uniform extends TextureRenderer2<SSZVector3> {

    @Override
    public int process(int shaderId, int textureId, int width, int height, int rotation, int mode, boolean flip) {
        renderId = GLES20.glGetUniformLocation(shaderId, name);
        return 0;
    }

    public SSZVector3Uniform(String name) {
        super(name, new SSZVector3());
    }

    public SSZVector3Uniform(String name, SSZVector3 vec3) {
        super(name, vec3);
    }

    public SSZVector3Uniform(String name, SSZVector3 vec3, TimedEvaluator<SSZVector3> listener) {
        super(name, vec3, listener);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformVector3:" + name;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface, long timestamp) {
        if (listener != null) {
            payload = listener.evaluate(payload, timestamp);
        }

        // Uses the location stored by process, so process must run first and the same program must
        // be in use; GL ignores the upload when the location is -1.
        GLES20.glUniform3f(renderId, payload.x, payload.y, payload.z);
    }
}
