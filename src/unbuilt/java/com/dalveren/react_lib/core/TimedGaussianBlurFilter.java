/*
 * Applies a nine-sample weighted blur to video frames, but only while a frame's presentation time
 * falls inside a fixed window. The vertex shader spreads nine sample coordinates along the texel
 * offset around each texture coordinate, and the fragment shader sums their weighted colors. Frame
 * callbacks inside the window prepare the renderer on first use and hand the frame to the base
 * class; a frame past the window's end calls finish if the renderer was prepared. The shorter
 * constructors chain down, defaulting textureType to 1, both updaters to null and isFullScreen to
 * false.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

import com.dalveren.videorecorder.utils.TimeUnit;

public class TimedGaussianBlurFilter extends TextureRenderer {
    /**
     * Held in the same unit as presentationTimeUs so the frame callbacks and isInRange compare
     * against it directly.
     */
    public final TimeRange timeRange;

    public TimedGaussianBlurFilter(long startTimeMs, long endTimeMs, boolean isExternalTexture, float widthOffset, float heightOffset) {
        this(startTimeMs, endTimeMs, isExternalTexture, widthOffset, heightOffset, 1);
    }

    public TimedGaussianBlurFilter(long startTimeMs, long endTimeMs, boolean isExternalTexture, float widthOffset, float heightOffset, int textureType) {
        this(startTimeMs, endTimeMs, isExternalTexture, widthOffset, heightOffset, textureType, null, null);
    }

    public TimedGaussianBlurFilter(long startTimeMs, long endTimeMs,
                                   boolean isExternalTexture,
                                   float widthOffset, float heightOffset, int textureType,
                                   UniformUpdater<Float> widthOffsetUniformUpdater,
                                   UniformUpdater<Float> heightOffsetUniformUpdater) {
        this(startTimeMs, endTimeMs, isExternalTexture, widthOffset, heightOffset, textureType,
                widthOffsetUniformUpdater, heightOffsetUniformUpdater, false);
    }

    /**
     * widthOffset and heightOffset are the step between neighbouring samples in texture
     * coordinates; zero on one axis keeps every sample on the other axis only.
     */
    public TimedGaussianBlurFilter(long startTimeMs, long endTimeMs,
                                   boolean isExternalTexture,
                                   float widthOffset, float heightOffset, int textureType,
                                   UniformUpdater<Float> widthOffsetUniformUpdater,
                                   UniformUpdater<Float> heightOffsetUniformUpdater,
                                   boolean isFullScreen) {
        // In the vertex shader multiplier is i - (9 - 1) / 2, running -4 to 4, so sample 4 sits on
        // the texture coordinate and four samples fall on each side, e.g. sample 0 at v_texCoord -
        // 4 * offset. The fragment weights 0.05, 0.09, 0.12, 0.15, 0.18 and their mirror sum to
        // 1.0, keeping brightness, while alpha comes from the unblurred sample at v_texCoord.
        // isExternalTexture picks the fragment shader that needs the OES extension and
        // samplerExternalOES; the other uses sampler2D with the same math.
        super(null,
                "uniform mat4 u_cameraMatrix;\n" +
                        "uniform mat4 u_modelMatrix;\n" +
                        "uniform mat4 u_stMatrix;\n" +

                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_texCoord;\n" +

                        "const int GAUSSIAN_SAMPLES = 9;\n" +
                        "uniform float u_texelWidthOffset;\n" +
                        "uniform float u_texelHeightOffset;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +

                        "void main()\n" +
                        "{\n" +
                        "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                        "v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                        "int multiplier = 0;\n" +
                        "vec2 blurStep;\n" +
                        "     vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
                        "for (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n" +
                        "     {\n" +
                        "    multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n" +
                        "         blurStep = float(multiplier) * singleStepOffset;\n" +
                        "    blurCoordinates[i] = v_texCoord + blurStep;\n" +
                        "}\n" +
                        "}", isExternalTexture ?
                "#extension GL_OES_EGL_image_external : require\n" +
                        "uniform samplerExternalOES u_texture;\n" +
                        "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
                        "varying highp vec2 v_texCoord;\n" +
                        "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec3 sum = vec3(0.0);\n" +
                        "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n" +
                        "    gl_FragColor = vec4(sum,fragColor.a);\n" +
                        "}" :
                "uniform sampler2D u_texture;\n" +
                        "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
                        "varying highp vec2 v_texCoord;\n" +
                        "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec3 sum = vec3(0.0);\n" +
                        "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n" +
                        "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n" +
                        "    gl_FragColor = vec4(sum,fragColor.a);\n" +
                        "}", false);
        // Both bounds pass through the same conversion so they share the unit of
        // presentationTimeUs used by the frame callbacks.
        this.timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTimeMs), TimeUnit.MILLISECONDS.toMicros(endTimeMs));
        // Registers one binding per shader uniform or attribute; each name must match a
        // declaration in the shader sources above.
        addFilter(new Matrix4Uniform("u_cameraMatrix", false));
        addFilter(new UniformMatrix4("u_modelMatrix"));
        addFilter(new UniformMatrix4("u_stMatrix", isExternalTexture || isFullScreen));
        // Binds the texture coordinate and position attributes, using the same external flag and
        // texture type as the shader choice.
        addFilter(new AttributeUniform("a_texCoord", "a_position", isExternalTexture, textureType, 2 * 2 * 4));
        addFilter(new UniformTexture("u_texture", isExternalTexture));
        // The shorter constructors pass null for both updaters here.
        addFilter(new FloatUniform("u_texelWidthOffset", widthOffset, widthOffsetUniformUpdater));
        addFilter(new FloatUniform("u_texelHeightOffset", heightOffset, heightOffsetUniformUpdater));
    }

    /**
     * Uses the same window check as the frame callbacks.
     */
    @Override
    public boolean isInRange(long presentationTimeUs) {
        return timeRange.contains(presentationTimeUs);
    }


    @Override
    public void onFrameAvailable(SurfaceTexture st, long presentationTimeUs) {
        // prepared is checked so prepare runs before the first in-window frame reaches the base
        // class, not on every frame.
        if (timeRange.contains(presentationTimeUs)) {
            if (!prepared) {
                prepare();
            }
            super.onFrameAvailable(st, presentationTimeUs);
        } else if (presentationTimeUs > timeRange.getEnd()) {
            // Reached only past the window's end, since frames before its start do nothing; finish
            // runs only when prepared is set.
            if (prepared) {
                finish();
            }
        }
    }

    /**
     * Same gating as onFrameAvailable, for frames arriving as a texture id with EGL parameters
     * instead of a SurfaceTexture.
     */
    @Override
    public void processFrame(int[] eglParams, int textureId, long presentationTimeUs) {
        if (timeRange.contains(presentationTimeUs)) {
            if (!prepared) {
                prepare();
            }
            super.processFrame(eglParams, textureId, presentationTimeUs);
        } else if (presentationTimeUs > timeRange.getEnd()) {
            // stop
            if (prepared) {
                finish();
            }
        }
    }
}
