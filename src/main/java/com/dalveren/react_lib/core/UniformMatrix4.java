/*
 * Feeds a 4x4 matrix to a named shader uniform. process looks up the uniform's location in the
 * given program and records the rotation. onFrameAvailable lets an optional TimedEvaluator replace
 * the matrix and, in one case, loads the SurfaceTexture transform before uploading. process must
 * run before onFrameAvailable so that renderId and rotation are set.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

public class UniformMatrix4 extends TextureRenderer2<SSZMatrix4> {

    public boolean flipY;
    public int rotation;

    public UniformMatrix4(String name) {
        this(name, false);
    }

    public UniformMatrix4(String name, SSZMatrix4 value) {
        super(name, value);
        flipY = false;
    }

    public UniformMatrix4(String name, boolean flipY) {
        super(name, new SSZMatrix4());
        this.flipY = flipY;
    }

    public UniformMatrix4(String name, TimedEvaluator<SSZMatrix4> listener) {
        this(name, false);
        this.listener = listener;
    }

    @Override
    public int process(int program, int vertSize, int uvSize, int width, int height, int rotation, boolean isFacing) {
        // Looked up on every process call, so switching programs stays correct; a location of -1
        // makes GL ignore the later upload.
        renderId = GLES20.glGetUniformLocation(program, name);
        // With flipY and rotation 90, the matrix becomes identity, then a 90-degree turn about Z,
        // then y scaled by -1.
        if (flipY && rotation != 0) {
            payload.idt();
            payload.rotate(SSZVector3.Z, rotation);
            payload.scale(1, -1, 1);
            payload.adjustOrigin();
        }
        this.rotation = rotation;
        return 0;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture, long frameBufferTimeNano) {
        if (listener != null) {
            payload = listener.evaluate(payload, frameBufferTimeNano);
        }
        // This uses the rotation stored by the last process call, so the texture transform is used
        // only when flipY is set and process saw no rotation.
        if (surfaceTexture != null && flipY && rotation == 0) {
            surfaceTexture.getTransformMatrix(payload.val);
        }
        // The matrix is uploaded once, untransposed, from payload.val.
        GLES20.glUniformMatrix4fv(renderId, 1, false, payload.val, 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformMatrix4:" + name;
    }
}
