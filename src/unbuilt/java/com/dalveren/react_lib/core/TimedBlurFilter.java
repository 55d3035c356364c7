/*
 * Draws frames through a radial-blur shader, mixed toward opaque black by a "scale" uniform, only
 * while the frame timestamp lies inside a fixed time window. The constructor picks an external OES
 * sampler or a plain 2D sampler for the fragment shader, converts the millisecond bounds to a
 * microsecond range, and registers every uniform and attribute the shaders read. Both frame
 * callbacks prepare the renderer lazily on the first frame inside the window and release it when a
 * frame arrives past the window end while it is still prepared.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.utils.TimeUnit;

public class TimedBlurFilter extends TextureRenderer
{
    /**
     * Bounds are in microseconds, and incoming timestamps are compared against them directly; for
     * example, a timeBegin of 1500 ms becomes 1,500,000.
     */
    public final LongRange timeline;

    public TimedBlurFilter(long timeBegin, long timeEnd, boolean oes)
    {
        // Defaults scale to 1.0. With that value, mix(textureColor, bgColor, 1.0) returns bgColor,
        // so the fragment shader outputs opaque black.
        this(timeBegin, timeEnd, oes, 1.0f);
    }

    public TimedBlurFilter(long timeBegin, long timeEnd, boolean oes,
                           float scale)
    {
        // Supplies null updaters and texture-coordinate index 0.
        this(timeBegin, timeEnd, oes, scale, null, null, 0);
    }

    public TimedBlurFilter(long timeBegin, long timeEnd, boolean oes,
                           float scale, UniformUpdater<Float> scaleUpdater,
                           UniformUpdater<SSZMatrix4> matrixUpdater,
                           int texCoordIndex)
    {
        // The vertex shader moves positions by the camera and model matrices and texture
        // coordinates by u_stMatrix. blur() samples 16 directions times 16 steps, 256 taps in all,
        // out to a radius of 0.04 × scale, then divides the sum by 256. For example, scale 0.5
        // gives a radius of 0.02 in texture units, and the output is half the blurred color and
        // half black.
        super(null, "" +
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
                oes ?
                        "" +
                                "#extension GL_OES_EGL_image_external : require\n" +
                                "precision mediump float;\n" +
                                "varying highp vec2 v_texCoord;\n" +
                                "uniform samplerExternalOES u_texture;\n" +
                                "uniform float scale;\n" +
                                "const float PI2 = 6.28318530718;\n" +
                                "vec4 blur(void)\n" +
                                "{\n" +
                                "    float radius = 0.04;\n" +
                                "    float value = radius * scale;\n" +
                                "    float Directions = 16.0;\n" +
                                "    float Quality = 16.0;\n" +
                                "    vec2 Radius = vec2(value, value);\n" +
                                "\n" +
                                "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                                "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
                                "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
                                "            Color += texture2D(u_texture, v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
                                "        }\n" +
                                "    }\n" +
                                "\n" +
                                "    Color /= Quality * Directions;\n" +
                                "    return Color;\n" +
                                "}\n" +
                                "void main(void)\n" +
                                "{\n" +
                                "    vec4 textureColor = blur();\n" +
                                "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                                "    textureColor = mix(textureColor, bgColor,scale);\n" +
                                "    gl_FragColor = textureColor;\n" +
                                "}" :
                        "" +
                                "precision mediump float;\n" +
                                "varying highp vec2 v_texCoord;\n" +
                                "uniform sampler2D u_texture;\n" +
                                "uniform float scale;\n" +
                                "const float PI2 = 6.28318530718;\n" +
                                "vec4 blur(void)\n" +
                                "{\n" +
                                "    float radius = 0.04;\n" +
                                "    float value = radius * scale;\n" +
                                "    float Directions = 16.0;\n" +
                                "    float Quality = 16.0;\n" +
                                "    vec2 Radius = vec2(value, value);\n" +
                                "\n" +
                                "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                                "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
                                "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
                                "            Color += texture2D(u_texture, v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
                                "        }\n" +
                                "    }\n" +
                                "\n" +
                                "    Color /= Quality * Directions;\n" +
                                "    return Color;\n" +
                                "}\n" +
                                "void main(void)\n" +
                                "{\n" +
                                "    vec4 textureColor = blur();\n" +
                                "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                                "    textureColor = mix(textureColor, bgColor,scale);\n" +
                                "    gl_FragColor = textureColor;\n" +
                                "}", false);
        // the range is kept in microseconds
        timeline = new LongRange(TimeUnit.MILLISECONDS.toMicros(timeBegin),
                TimeUnit.MILLISECONDS.toMicros(timeEnd));
        // Each name registered below must match an identifier declared in the shader strings
        // above.
        addFilter(new Matrix4Uniform("u_cameraMatrix", false));
        addFilter(new UniformMatrix4("u_modelMatrix", matrixUpdater));
        addFilter(new UniformMatrix4("u_stMatrix", oes));
        addFilter(new AttributeUniform("a_texCoord", "a_position", oes,
                texCoordIndex));
        addFilter(new UniformTexture("u_texture", oes));
        // The initial scale feeds both the blur radius and the weight of the black mix.
        addFilter(new FloatUniform("scale", scale, scaleUpdater));
    }

    @Override
    public boolean isAvailable(long ts)
    {
        // Reports availability only for timestamps within the microsecond window.
        return timeline.contains(ts);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface, long ts)
    {
        if (timeline.contains(ts)) {
            // Preparing here, before the superclass draws, means the first frame inside the window
            // is rendered by a prepared renderer.
            if (!prepared) {
                prepare();
            }
            super.onFrameAvailable(surface, ts);
        } else if (ts > timeline.getEnd() && prepared) {
            release();
        }
    }

    @Override
    public void onFrame(int[] textures, int textureType, long ts)
    {
        // Applies the same window gating as onFrameAvailable to the texture-array path.
        if (timeline.contains(ts)) {
            if (!prepared) {
                prepare();
            }
            super.onFrame(textures, textureType, ts);
        } else if (ts > timeline.getEnd() && prepared) {
            release();
        }
    }
}
