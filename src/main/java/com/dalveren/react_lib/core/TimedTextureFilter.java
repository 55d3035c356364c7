/*
 * Draws a textured quad only while the frame timestamp falls inside a fixed window, with its
 * texture taken from a bitmap, from a URL, or from neither. Start and end arrive in milliseconds
 * and are stored in microseconds to match draw timestamps. Each draw overload prepares the
 * renderer on the first frame inside the window, releases it on a frame past the end, and does
 * nothing before the start. The shader inputs come from filters for the camera, model and
 * texture-coordinate matrices, the vertex buffer and the sampler, and blending is enabled only
 * around this quad's own draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

public class TimedTextureFilter extends TextureRenderer {

    private final LongRange2 timeRange;

    /**
     * URL-only variant; the model matrix gets no updater.
     */
    public TimedTextureFilter(long start, long end, String url, float[] vertexCoordinates, int width) {
        this(start, end, null, url, vertexCoordinates, width, null);
    }
    public TimedTextureFilter(long start, long end, Bitmap bitmap, float[] vertexCoordinates, int width) {
        this(start, end, bitmap, null, vertexCoordinates, width, null);
    }

    public TimedTextureFilter(long start, long end, Bitmap bitmap, String url,float[] vertexCoordinates, int width, TimedEvaluator<SSZMatrix4> updater) {
        // The vertex shader applies the model matrix, then the camera matrix, to each vertex, and
        // the fragment shader outputs the sampled texel unchanged.
        super(null,
                "uniform mat4 u_cameraMatrix;\n" +
                        "uniform mat4 u_modelMatrix;\n" +
                        "uniform mat4 u_stMatrix;\n" +
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_texCoord;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "void main() {\n" +
                        "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                        "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                        "}\n",
                "precision mediump float;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "uniform sampler2D u_texture;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                        "}\n", false);

        // For example start 1500 and end 3000 ms become 1,500,000 and 3,000,000 µs.
        timeRange = new LongRange2(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

        addFilter(new Matrix4Uniform("u_cameraMatrix", false, width));
        UniformMatrix4 modelMatrixUniform = new UniformMatrix4("u_modelMatrix");
        // Only the model matrix takes the updater; the camera and texture matrices are built
        // without one.
        modelMatrixUniform.setListener(updater);
        addFilter(modelMatrixUniform);
        addFilter(new UniformMatrix4("u_stMatrix", false));
        addFilter(new AttributeBuffer("a_texCoord", "a_position", false, vertexCoordinates));
        // A bitmap wins when both a bitmap and a URL are given; with neither, the sampler is
        // created with no source.
        if(bitmap == null && TextUtils.isEmpty(url)){
            addFilter(new UniformTexture("u_texture", false));
        }else {
            if (bitmap != null){
                addFilter(new UniformTexture("u_texture", bitmap));
            }else {
                addFilter(new UniformTexture("u_texture", url));
            }

        }
    }

    public boolean isActive(long timestampUs) {
        return timeRange.contains(timestampUs);
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Blending is on with premultiplied-alpha factors while this quad draws, so its
        // transparent texels keep the target below.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onPostDraw() {
        super.onPostDraw();
        // Blending is turned off again for the filters that draw after this one.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timestampUs) {
        // Preparation is lazy, on the first frame inside the window, and the inherited ready flag
        // stops it from repeating.
        if (timeRange.contains(timestampUs)) {
            if (!ready) {
                prepare();
            }
            super.draw(surfaceTexture, timestampUs);
        } else if (timestampUs > timeRange.getEnd()) {
            if (ready) {
                release();
            }
        }
    }

    @Override
    public void draw(int[] textureId, int type, long timestampUs) {
        // Same window logic as the SurfaceTexture overload, for input given as texture ids.
        if (timeRange.contains(timestampUs)) {
            if (!ready) {
                prepare();
            }
            super.draw(textureId, type, timestampUs);
        } else if (timestampUs > timeRange.getEnd()) {
            if (ready) {
                release();
            }
        }
    }
}
