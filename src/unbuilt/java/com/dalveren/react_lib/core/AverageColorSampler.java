/*
 * During a time window, draws a texture (an external OES image, a bitmap or a plain 2D texture)
 * into a small offscreen framebuffer, reads those pixels back and averages them into clearColor.
 * It then clears the color buffer to that average and draws the framebuffer's texture through a
 * second renderer. The window is converted from milliseconds to microseconds, the unit used when
 * comparing pts. With outputEnabled the sampling runs once until the next release, but the second
 * renderer still draws on every in-window frame.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.utils.TimeUnit;

import java.nio.ByteBuffer;

public class AverageColorSampler extends TextureRenderer {
  /**
   * The offscreen target of width by height pixels, created in prepare.
   */
  public FrameBufferHolder renderTarget;
  public OesTextureRender3 renderer;
  /**
   * Set after the sample is taken when outputEnabled is true; release clears it so a later pass
   * samples again.
   */
  public boolean frameRendered;
  public int width;
  public int height;
  public Color2 clearColor;
  /**
   * startMs 1000 and endMs 2000 become 1000000 and 2000000.
   */
  public final TimeRange frameTimer;
  public final boolean outputEnabled;
  public ByteBuffer pixelBuffer;

  public AverageColorSampler(final long startMs, final long endMs, final boolean external, final boolean outputEnabled) {
    this(startMs, endMs, external, outputEnabled, null, null);
  }

  public AverageColorSampler(final long startMs, final long endMs, final boolean external, final boolean outputEnabled, final TimedEvaluator<SSZMatrix4> update) {
    this(startMs, endMs, external, outputEnabled, null, update);
  }

  public AverageColorSampler(final long startMs, final long endMs, final Bitmap bitmap, final boolean outputEnabled) {
    this(startMs, endMs, false, outputEnabled, bitmap, null);
  }

  public AverageColorSampler(final long startMs, final long endMs, final boolean external, final boolean outputEnabled, final Bitmap bitmap, final TimedEvaluator<SSZMatrix4> update) {
    super(null, "uniform mat4 u_cameraMatrix;\n" +
                    "uniform mat4 u_modelMatrix;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                    "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                    "}\n", external ? "#extension GL_OES_EGL_image_external : require\n" +
                                    "precision mediump float;\n" +
                                    "varying vec2 v_texCoord;\n" +
                                    "uniform samplerExternalOES u_texture;\n" +
                                    "void main() {\n" +
                                    "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                                    "}\n" : "precision mediump float;\n" +
                                            "varying vec2 v_texCoord;\n" +
                                            "uniform sampler2D u_texture;\n" +
                                            "void main() {\n" +
                                            "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                                            "}\n", false);

    this.frameRendered = false;
    // A 4x4 target keeps the readback and the averaging loop to 16 pixels.
    this.width = 4;
    this.height = 4;
    this.clearColor = new Color2();
    this.frameTimer = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startMs), TimeUnit.MILLISECONDS.toMicros(endMs));

    // These filters bind the shader inputs declared above by name; the model matrix filter gets
    // the optional update evaluator so the geometry can change on each frame.
    this.addFilter(new Matrix4Uniform("u_cameraMatrix", false));
    final TextureRenderer2<SSZMatrix4> updateObj = new UniformMatrix4("u_modelMatrix");
    updateObj.setListener(update);
    this.addFilter(updateObj);
    this.addFilter(new UniformMatrix4("u_stMatrix", external));
    this.addFilter(new AttributeUniform("a_texCoord", "a_position", external, 1));

    // The texture source matches the chosen fragment shader: external OES input, otherwise the
    // bitmap if one is given, otherwise an ordinary 2D texture.
    if (external) {
      this.addFilter(new UniformTexture("u_texture", external));
    } else if (bitmap != null) {
      this.addFilter(new UniformTexture("u_texture", bitmap));
    } else {
      this.addFilter(new UniformTexture("u_texture", false));
    }

    this.outputEnabled = outputEnabled;

    // Sized for the default 4x4 target: 4 * 4 pixels * 4 RGBA bytes = 64 bytes. The buffer is
    // reallocated by setSize for the new width and height.
    this.pixelBuffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
  }

  @Override
  public void release() {
    // Both objects are set to null so that prepare creates them again on the next in-window frame.
    super.release();

    if (this.renderTarget != null) {
      this.renderTarget.release();
      this.renderTarget = null;
    }

    if (this.renderer != null) {
      this.renderer.releaseTexture();
      this.renderer = null;
    }

    if (this.outputEnabled) {
      this.frameRendered = false;
    }
  }

  @Override
  public void onDrawFrame(final SurfaceTexture st, final long pts) {
    // Frames before the window do nothing; only a frame past its end releases resources, and only
    // once they have been initialized.
    if (this.frameTimer.contains(pts)) {
      // Lazy preparation on the first in-window frame, which needs a current GL context.
      if (!this.initialized) {
        this.prepare();
      }

      // Without outputEnabled every in-window frame is sampled; with it, only the first frame
      // after prepare or release is sampled.
      if (!this.outputEnabled || !this.frameRendered) {
        this.renderTarget.begin();

        super.onDrawFrame(st, pts);

        // Resets the position so glReadPixels writes from the start of the buffer.
        this.pixelBuffer.clear();
        // Reads width*height*4 bytes, which matches the size of pixelBuffer.
        GLES20.glReadPixels(0, 0, this.width, this.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);

        computeAverageColor();

        GLES20.glClearColor(this.clearColor.red, this.clearColor.green, this.clearColor.blue, this.clearColor.alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        this.renderTarget.restoreViewport();

        if (this.outputEnabled) {
          this.frameRendered = true;
        }
      }

      // Runs on every in-window frame, including frames where sampling was skipped.
      this.renderer.drawFrame(null, pts);
    } else if (pts > this.frameTimer.getEnd() && this.initialized) {
      release();
    }
  }

  @Override
  public void prepare() {
    super.prepare();

    if (this.renderTarget == null) {
      this.renderTarget = new FrameBufferHolder();
      this.renderTarget.setSize(this.width, this.height);
      this.renderTarget.ensureAllocated();
    }

    if (this.renderer == null) {
      this.renderer = new OesTextureRender3(this.renderTarget.getTextureId(), false, false);
      // Reuses the inherited vertex and texture coordinates, draw mode and texture unit.
      this.renderer.init(this.vertexCoords, this.texCoords, this.drawMode, this.textureUnit);
    }
  }

  /**
   * Uses the same window gating as onDrawFrame but passes the data straight to the parent without
   * sampling.
   */
  @Override
  public void drawFrameData(final int[] data, final int index, final long pts) {
    if (this.frameTimer.contains(pts)) {
      if (!this.initialized) {
        this.prepare();
      }

      super.drawFrameData(data, index, pts);
    } else if (pts > this.frameTimer.getEnd() && this.initialized) {
      release();
    }
  }

  @Override
  public boolean isFrameInRange(final long pts) {
    return this.frameTimer.contains(pts);
  }

  public final void computeAverageColor() {
    // Rewinding makes get start from the first byte that was read back.
    this.pixelBuffer.rewind();

    final int count = this.width * this.height;
    final byte[] buffer = new byte[count * 4];
    this.pixelBuffer.get(buffer);

    int r = 0;
    int g = 0;
    int b = 0;
    int a = 0;

    // Masking with 0xFF turns signed bytes into 0..255. For example, 16 pixels alternating red 0
    // and 255 sum to 2040; integer division by 16 gives 127, which becomes about 0.498.
    for (int i = 0; i < count; ++i) {
      r += (buffer[i * 4 + 0] & 0xFF);
      g += (buffer[i * 4 + 1] & 0xFF);
      b += (buffer[i * 4 + 2] & 0xFF);
      a += (buffer[i * 4 + 3] & 0xFF);
    }

    r /= count;
    g /= count;
    b /= count;
    a /= count;

    this.clearColor.setColor(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
  }

  /**
   * Call before prepare or after release: the framebuffer is sized only when prepare creates it,
   * while this buffer is reallocated at once.
   */
  public void setSize(final int width, final int height) {
    this.width = width;
    this.height = height;
    this.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
  }
}
