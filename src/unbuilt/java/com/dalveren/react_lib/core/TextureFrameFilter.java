/*
 * Draws a texture only inside a time window by attaching shader bindings to the TextureRenderer
 * base. The window is given in milliseconds and stored in microseconds, and each draw call checks
 * its microsecond timestamp against it. Inside the window the renderer is prepared on first use
 * and draws. After the window it is stopped if it was running, and before the window nothing
 * happens. The texture comes from an external OES source, a given bitmap or a plain 2D texture,
 * depending on the constructor arguments.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.utils.TimeUnit;

public class TextureFrameFilter extends TextureRenderer {

    /**
     * Active window in microseconds, converted from the millisecond constructor arguments.
     */
    public final LongRange2 range;

    public TextureFrameFilter(long startTime, long finishTime, boolean oesTexture) {
        this(startTime, finishTime, oesTexture, null, null, 0);
    }

    public TextureFrameFilter(long startTime, long finishTime, boolean oesTexture, int texUnit) {
        this(startTime, finishTime, oesTexture, null, null, texUnit);
    }

    public TextureFrameFilter(long startTime, long finishTime, boolean oesTexture,
            TimedEvaluator<SSZMatrix4> updater) {
        this(startTime, finishTime, oesTexture, null, updater, 0);
    }

    public TextureFrameFilter(long startTime, long finishTime, boolean oesTexture,
            TimedEvaluator<SSZMatrix4> updater, int texUnit) {
        this(startTime, finishTime, oesTexture, null, updater, texUnit);
    }

    public TextureFrameFilter(long startTime, long finishTime, Bitmap bitmap) {
        this(startTime, finishTime, false, bitmap, null, 0);
    }

    public TextureFrameFilter(long startTime, long finishTime, Bitmap bitmap, int texUnit) {
        this(startTime, finishTime, false, bitmap, null, texUnit);
    }

    /**
     * Every other constructor delegates here. updater may be null, and bitmap is used only when
     * oesTexture is false.
     */
    public TextureFrameFilter(long startTime, long finishTime, boolean oesTexture,
            Bitmap bitmap,
            TimedEvaluator<SSZMatrix4> updater, int texUnit) {
        // The vertex shader applies u_modelMatrix and then u_cameraMatrix to positions, and
        // u_stMatrix to texture coordinates. The two fragment shaders differ only in sampler:
        // samplerExternalOES with its required extension for OES input, sampler2D otherwise.
        super(
                null,
                "" +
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
                oesTexture ? "" +
                        "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "uniform samplerExternalOES u_texture;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                        "}\n" : "" +
                        "precision mediump float;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "uniform sampler2D u_texture;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                        "}\n",
                false);

        // For example, 1500 ms to 4000 ms becomes 1,500,000 to 4,000,000 microseconds.
        range = new LongRange2(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(finishTime));
        // Each name bound here matches a declaration in the shader sources above, so renaming one
        // side means renaming the other.
        addFilter(new Matrix4Uniform("u_cameraMatrix", false));
        UniformMatrix4 cmMatrix = new UniformMatrix4("u_modelMatrix");
        // updater is attached as the model matrix listener and may be null.
        cmMatrix.setListener(updater);
        addFilter(cmMatrix);
        addFilter(new UniformMatrix4("u_stMatrix", oesTexture));
        addFilter(new AttributeUniform("a_texCoord", "a_position", oesTexture, texUnit));
        // An OES source takes precedence over any bitmap passed in.
        if (oesTexture) {
            addFilter(new UniformTexture("u_texture", true));
        } else {
            if (bitmap != null) {
                addFilter(new UniformTexture("u_texture", bitmap));
            } else {
                addFilter(new UniformTexture("u_texture", false));
            }
        }
    }

    @Override
    public boolean isFrameReady(long timeUs) {
        return range.contains(timeUs);
    }

    @Override
    public void drawFrame(SurfaceTexture st, long timeUs) {
        if (range.contains(timeUs)) {
            if (!started) {
                prepare();
            }
            super.drawFrame(st, timeUs);
        } else if (timeUs > range.getEnd()) {
            if (started) {
                stop();
            }
        }
    }

    @Override
    public void drawFrameSlice(int[] texture, int length, long timeUs) {
        if (range.contains(timeUs)) {
            if (!started) {
                prepare();
            }
            super.drawFrameSlice(texture, length, timeUs);
        } else if (timeUs > range.getEnd()) {
            if (started) {
                stop();
            }
        }
    }

}
