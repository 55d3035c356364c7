package com.dalveren.react_lib.core;

import android.opengl.GLES20;

/**
 * Camera matrix uniform: an orthographic camera over the view (scaled by zoom), so quads laid out
 * in view pixels centred on the origin land in clip space.
 */
public class Matrix4Uniform extends UniformMatrix4 {
    public final int zoom;

    public Matrix4Uniform(String name, boolean flipY) {
        this(name, flipY, 1);
    }

    public Matrix4Uniform(String name, boolean flipY, int zoom) {
        super(name, flipY);
        this.zoom = zoom;
    }

    @Override
    public int process(int program, int videoWidth, int videoHeight, int viewWidth, int viewHeight, int rotation, boolean external) {
        renderId = GLES20.glGetUniformLocation(program, name);
        payload.set(new OrthographicCamera(viewWidth * zoom, viewHeight * zoom).combined);
        return 0;
    }
}
