/*
 * Renders a nine-tap box blur over a texture, but only for frames whose timestamp falls inside a
 * fixed time window. The vertex shader places a centre sample and eight neighbours around each
 * texture coordinate, and the fragment shader averages them. The constructors chain down to one
 * that picks a plain or external-texture fragment shader and registers a binding for each uniform
 * and attribute. Each draw call prepares the filter lazily on the first in-range frame and
 * releases it once frames pass the window's end.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.utils.TimeUnit;

public class TimedBlurFilter2 extends TextureRenderer {
  /**
   * Window bounds in microseconds, the unit isInRange's timeUs uses; the draw methods test their
   * timestamps against the same range.
   */
  public final LongRange2 timeRange;
  /**
   * Computes the nine sample points in the vertex stage: the transformed coordinate plus eight
   * neighbours one step of (u_texelWidthOffset, u_texelHeightOffset), scaled by u_blurRadius,
   * away. Example: offsets 1/1280 and 0 with radius 2 move every off-centre tap by 2/1280 in s and
   * leave t unchanged.
   */
  private static final String VERTEX_SHADER_SOURCE =
    "uniform mat4 u_cameraMatrix;\n"
    + "uniform mat4 u_modelMatrix;\n"
    + "uniform mat4 u_stMatrix;\n"
    + "attribute vec4 a_position;\n"
    + "attribute vec4 a_texCoord;\n"
    + "\n"
    + "\n"
    + "uniform float u_texelWidthOffset;\n"
    + "uniform float u_texelHeightOffset;\n"
    + "uniform float u_blurRadius;\n"
    + "varying vec2 blurCoordinates[9];\n"
    + "\n"
    + "void main()\n"
    + "{\n"
    + "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
    + "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
    + "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n"
    + "    blurCoordinates[0] = v_texCoord.xy;\n"
    + "    blurCoordinates[1] = v_texCoord.xy + singleStepOffset * vec2(1,0) * u_blurRadius;\n"
    + "    blurCoordinates[2] = v_texCoord.xy + singleStepOffset * vec2(-1,0) * u_blurRadius;\n"
    + "    blurCoordinates[3] = v_texCoord.xy + singleStepOffset * vec2(0,1) * u_blurRadius;\n"
    + "    blurCoordinates[4] = v_texCoord.xy + singleStepOffset * vec2(0,-1) * u_blurRadius;\n"
    + "    blurCoordinates[5] = v_texCoord.xy + singleStepOffset * vec2(1,1) * u_blurRadius;\n"
    + "    blurCoordinates[6] = v_texCoord.xy + singleStepOffset * vec2(-1,1) * u_blurRadius;\n"
    + "    blurCoordinates[7] = v_texCoord.xy + singleStepOffset * vec2(1,-1) * u_blurRadius;\n"
    + "    blurCoordinates[8] = v_texCoord.xy + singleStepOffset * vec2(-1,-1) * u_blurRadius;\n"
    + "}";

  /**
   * Equal-weight box blur: the nine taps are summed and divided by 9, so each contributes one
   * ninth of the output colour.
   */
  private static final String FRAGMENT_SHADER_SOURCE =
    "precision mediump float;\n"
    + "uniform sampler2D u_texture;\n"
    + "varying highp vec2 blurCoordinates[9];\n"
    + "\n"
    + " void main()\n"
    + " {\n"
    + "    lowp vec4 sum = vec4(0.0);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[0]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[1]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[2]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[3]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[4]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[5]);\n"
    + "\n"
    + "    sum += texture2D(u_texture, blurCoordinates[6]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[7]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n"
    + "    gl_FragColor = sum / 9.0;\n"
    + "}";

  /**
   * Same averaging, but it samples through samplerExternalOES, which needs the
   * GL_OES_EGL_image_external extension; it is chosen when the constructor's oes flag is true.
   */
  private static final String OES_FRAGMENT_SHADER_SOURCE =
    "#extension GL_OES_EGL_image_external : require\n"
    + "precision mediump float;\n"
    + "uniform samplerExternalOES u_texture;\n"
    + "varying highp vec2 blurCoordinates[9];\n"
    + "\n"
    + " void main()\n"
    + " {\n"
    + "    lowp vec4 sum = vec4(0.0);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[0]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[1]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[2]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[3]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[4]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[5]);\n"
    + "\n"
    + "    sum += texture2D(u_texture, blurCoordinates[6]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[7]);\n"
    + "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n"
    + "    gl_FragColor = sum / 9.0;\n"
    + "}";

  public TimedBlurFilter2(long startTimeMs, long endTimeMs, boolean oes, float texelWidthOffset, float texelHeightOffset) {
    // Defaults blurRadius to 1.0, so each neighbour tap sits exactly one texel step from the
    // centre.
    this(startTimeMs, endTimeMs, oes, texelWidthOffset, texelHeightOffset, 1.0f);
  }

  public TimedBlurFilter2(long startTimeMs, long endTimeMs, boolean oes, float texelWidthOffset, float texelHeightOffset, float blurRadius) {
    this(startTimeMs, endTimeMs, oes, texelWidthOffset, texelHeightOffset, blurRadius, null);
  }

  public TimedBlurFilter2(long startTimeMs, long endTimeMs, boolean oes, float texelWidthOffset, float texelHeightOffset, float blurRadius, @Nullable UniformUpdater<Float> blurRadiusUpdater) {
    // Defaults to no model-matrix updater and one vertex attribute per coordinate.
    this(startTimeMs, endTimeMs, oes, texelWidthOffset, texelHeightOffset, blurRadius, blurRadiusUpdater, null, 1);
  }

  public TimedBlurFilter2(long startTimeMs, long endTimeMs, boolean oes, float texelWidthOffset, float texelHeightOffset, float blurRadius, @Nullable UniformUpdater<Float> blurRadiusUpdater, @Nullable UniformUpdater<SSZMatrix4> modelMatrixUpdater, int vertexAttributesPerCoord) {
    // The oes flag picks the fragment shader here and is also passed to the st-matrix, coordinate
    // and texture bindings below, so all of them agree on the texture type.
    super(null, VERTEX_SHADER_SOURCE, oes ? OES_FRAGMENT_SHADER_SOURCE : FRAGMENT_SHADER_SOURCE, false);
    // Converts the millisecond bounds to microseconds; for example, 1500 to 3000 ms becomes
    // 1500000 to 3000000 us.
    timeRange = new LongRange2(TimeUnit.MILLISECONDS.toMicros(startTimeMs), TimeUnit.MILLISECONDS.toMicros(endTimeMs));
    // Each binding name matches an identifier declared in the shader sources above.
    addFilter(new Matrix4Uniform("u_cameraMatrix", false));
    addFilter(new UniformMatrix4("u_modelMatrix", modelMatrixUpdater));
    addFilter(new UniformMatrix4("u_stMatrix", oes));
    addFilter(new AttributeUniform("a_texCoord", "a_position", oes, vertexAttributesPerCoord, 16));
    addFilter(new UniformTexture("u_texture", oes));
    addFilter(new FloatUniform("u_texelWidthOffset", texelWidthOffset));
    addFilter(new FloatUniform("u_texelHeightOffset", texelHeightOffset));
    // Only the radius is given an updater; the texel offsets are passed as fixed values.
    addFilter(new FloatUniform("u_blurRadius", blurRadius, blurRadiusUpdater));
  }

  @Override
  public boolean isInRange(long timeUs) {
    return timeRange.contains(timeUs);
  }

  @Override
  public void drawTexture(SurfaceTexture externalTexture, long ts) {
    // Preparation runs lazily on the first in-range frame, so setup is deferred until the window
    // is reached.
    if (timeRange.contains(ts)) {
      if (!prepared) {
        prepare();
      }

      super.drawTexture(externalTexture, ts);
    } else if (ts > timeRange.getEnd() && prepared) {
      release();
    }
  }

  @Override
  public void drawBuffer(int[] texture, int shape, long ts) {
    // Applies the same window gating as drawTexture to frames supplied as a texture array.
    if (timeRange.contains(ts)) {
      if (!prepared) {
        prepare();
      }

      super.drawBuffer(texture, shape, ts);
    } else if (ts > timeRange.getEnd() && prepared) {
      release();
    }

  }
}
