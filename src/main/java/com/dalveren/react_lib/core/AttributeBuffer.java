package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Position and texture-coordinate attributes of one quad whose corners (left-bottom, right-bottom,
 * left-top, right-top; x, y in 0..1 of the view, y down) are given; positions are laid out in view
 * pixels centred on the origin. A 2D (non-OES) texture is sampled with its first row at the top.
 */
public class AttributeBuffer extends TextureRenderer2<FloatBuffer> {
    public final String positionName;
    public final boolean isOes;
    public final float[] points;
    public int positionLocation;

    public AttributeBuffer(String texCoordName, String positionName, boolean isOes, float[] points) {
        super(texCoordName, null);
        this.positionName = positionName;
        this.isOes = isOes;
        this.points = points;
    }

    @Override
    public int process(int program, int videoWidth, int videoHeight, int viewWidth, int viewHeight, int rotation, boolean external) {
        renderId = GLES20.glGetAttribLocation(program, name);
        positionLocation = GLES20.glGetAttribLocation(program, positionName);
        float[] v = new float[20];
        for (int i = 0; i < 4; i++) {
            v[i * 5] = (points[i * 2] - 0.5f) * viewWidth;
            v[i * 5 + 1] = (0.5f - points[i * 2 + 1]) * viewHeight;
            v[i * 5 + 3] = i % 2;
            v[i * 5 + 4] = (i < 2) == isOes ? 0 : 1;
        }
        payload = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        payload.put(v).position(0);
        return 0;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture, long timeUs) {
        payload.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 20, payload);
        GLES20.glEnableVertexAttribArray(positionLocation);
        payload.position(3);
        GLES20.glVertexAttribPointer(renderId, 2, GLES20.GL_FLOAT, false, 20, payload);
        GLES20.glEnableVertexAttribArray(renderId);
    }

    @Override
    public void onRelease() {
        GLES20.glDisableVertexAttribArray(renderId);
        GLES20.glDisableVertexAttribArray(positionLocation);
    }
}
