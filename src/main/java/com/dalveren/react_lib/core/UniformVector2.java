/*
 * Binds a two-component vector to a named GLSL uniform. process looks up the uniform's location in
 * the given program. On each frame the vector can be updated through a timed evaluator before
 * glUniform2f uploads it.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZVector2;

public class UniformVector2 extends TextureRenderer2<SSZVector2> {
    public UniformVector2(final String name) {
        super(name, new SSZVector2());
    }

    public UniformVector2(final String name, final SSZVector2 data) {
        super(name, data);
    }

    public UniformVector2(final String name, final SSZVector2 data, final TimedEvaluator<SSZVector2> listener) {
        super(name, data, listener);
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture st, final long pts) {
        if (this.listener != null) {
            // The evaluator receives the previous vector and the frame timestamp, and its result
            // replaces the stored vector for later frames.
            this.payload = this.listener.evaluate(this.payload, pts);
        }

        GLES20.glUniform2f(this.renderId, this.payload.x, this.payload.y);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformVector2:" + this.name;
    }

    @Override
    public int process(final int programId, final int x, final int y, final int width, final int height, final int textureId, final boolean isOES) {
        this.renderId = GLES20.glGetUniformLocation(programId, this.name);
        return 0;
    }
}
