/*
 * Draws one texture onto a quad centred at the origin and sized in pixels, using GLES20; the
 * texture is either uploaded from a Bitmap or given as an existing id. initGeometry must run
 * before drawFrame, because it creates the camera and the vertex buffer that drawFrame
 * dereferences. initProgram obtains the shader pair, looks up the attribute and uniform locations,
 * and sets ready, which drawFrame checks first. releaseTexture deletes only textures uploaded
 * here.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender3 extends BaseRenderer {

  public static final String TAG = "OESTextureRender";
  public FloatBuffer vertexBuffer;

  public int textureLoc;
  public int cameraMatrixLoc;
  public int modelMatrixLoc;
  public int stMatrixLoc;
  public int texCoordLoc;
  public int positionLoc;
  /**
   * The bitmap constructors keep -12345, which initProgram treats as not ready when no bitmap is
   * given. releaseTexture resets this field to -1.
   */
  public int textureId = -12345;
  public Camera2 camera;
  public SSZMatrix4 modelMatrix;
  public SSZMatrix4 stMatrix;
  public Bitmap bitmap = null;
  public boolean keepAspect;
  public boolean enableBlend;

  /**
   * This is null for the texture-id constructor, and drawFrame then leaves modelMatrix untouched.
   */
  public final TimedEvaluator<SSZMatrix4> matrixProvider;

  public boolean perspective;

  /**
   * Interleaved vertex data: x, y, z, u, v per vertex.
   */
  public float[] vertexCoords = {
      -1f,
      -1f,
      0f,
      0f,
      1f,
      1f,
      -1f,
      0f,
      1f,
      1f,
      -1f,
      1f,
      0f,
      0f,
      0f,
      1f,
      1f,
      0f,
      1f,
      0f
  };

  /**
   * Wraps an existing texture id with no bitmap. As a result, keepAspect has no effect in
   * initGeometry and releaseTexture never deletes this texture.
   */
  public OesTextureRender3(int textureId, boolean keepAspect, boolean enableBlend) {
    modelMatrix = new SSZMatrix4();
    stMatrix = new SSZMatrix4();

    matrixProvider = null;
    this.textureId = textureId;
    this.keepAspect = keepAspect;
    this.enableBlend = enableBlend;
  }

  public OesTextureRender3(Bitmap bitmap) {
    this(bitmap, null, true, false);
  }

  public OesTextureRender3(Bitmap bitmap, boolean keepAspect, boolean enableBlend) {
    this(bitmap, null, keepAspect, enableBlend);
  }

  public OesTextureRender3(Bitmap bitmap, TimedEvaluator<SSZMatrix4> matrixProvider) {
    this(bitmap, matrixProvider, true, false);
  }

  public OesTextureRender3(Bitmap bitmap, TimedEvaluator<SSZMatrix4> matrixProvider, boolean keepAspect, boolean enableBlend) {
    modelMatrix = new SSZMatrix4();
    stMatrix = new SSZMatrix4();

    this.bitmap = bitmap;
    this.matrixProvider = matrixProvider;
    this.keepAspect = keepAspect;
    this.enableBlend = enableBlend;
  }

  @Override
  public void initProgram() {
    //vertex shader
    final String vertexShader = "" +
        "uniform mat4 u_cameraMatrix;\n" +
        "uniform mat4 u_modelMatrix;\n" +
        "uniform mat4 u_stMatrix;\n" +
        "attribute vec4 a_position;\n" +
        "attribute vec4 a_texCoord;\n" +
        "varying vec2 v_texCoord;\n" +
        "void main() {\n" +
        "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
        "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
        "}\n";
    final String fragmentShader = "" +
        "precision mediump float;\n" +
        "varying vec2 v_texCoord;\n" +
        "uniform sampler2D u_texture;\n" +
        "void main() {\n" +
        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
        "}\n";
    // When getOrCreate returns null, no locations are read and this call does not set ready.
    program = ShaderProgram.getOrCreate(vertexShader, fragmentShader);
    if (program != null) {
      positionLoc = program.getAttribLocation("a_position");
      GlUtils.checkGlError("glGetAttribLocation aPosition");
      // Each failed lookup returns before ready is set, so drawFrame will skip drawing. The
      // u_texture location is the only one not checked.
      if (positionLoc == -1) {
        return;
      }
      texCoordLoc = program.getAttribLocation("a_texCoord");
      GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
      if (texCoordLoc == -1) {
        return;
      }
      cameraMatrixLoc = program.getUniformLocation("u_cameraMatrix");
      GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
      if (cameraMatrixLoc == -1) {
        return;
      }
      modelMatrixLoc = program.getUniformLocation("u_modelMatrix");
      GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
      if (modelMatrixLoc == -1) {
        return;
      }
      stMatrixLoc = program.getUniformLocation("u_stMatrix");
      GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
      if (stMatrixLoc == -1) {
        return;
      }
      textureLoc = program.getUniformLocation("u_texture");

      if (!externalTexture) {
        if (bitmap != null) {
          textureId = GlUtils.loadTexture(bitmap, false);
          ready = true;
        } else {
          ready = textureId > 0;
        }
      } else {
        ready = true;
      }
    }
  }

  @Override
  public void releaseTexture() {
    super.releaseTexture();

    // Only a texture uploaded here from a bitmap is deleted; an id that was passed in is just
    // forgotten.
    if (textureId != -1 && bitmap != null && !externalTexture) {
      GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
    textureId = -1;
  }

  @Override
  public void drawFrame(SurfaceTexture st, long timestampUs) {
    if (!ready) return;

    if (matrixProvider != null) {
      // evaluate receives the current matrix and the frame time. Its result becomes the model
      // matrix for this frame and for later ones.
      modelMatrix = matrixProvider.evaluate(modelMatrix, timestampUs);
    }

    program.use();

    if (enableBlend) {
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(textureLoc, 1);

    ((Buffer) vertexBuffer).position(0);
    // The stride is 5 floats × 4 bytes = 20. Position 0 reads x, y, z, and position 3 below reads
    // u, v.
    GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLoc);

    ((Buffer) vertexBuffer).position(3);
    GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLoc);

    // camera stays null until initGeometry runs, so this line throws if drawFrame comes first.
    GLES20.glUniformMatrix4fv(cameraMatrixLoc, 1, false, camera.combined.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLoc, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLoc, 1, false, stMatrix.val, 0);
    // The four vertices in strip order are left-bottom, right-bottom, left-top and right-top,
    // forming two triangles that cover the quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLoc);
    GLES20.glDisableVertexAttribArray(texCoordLoc);

    if (enableBlend) {
      GLES20.glDisable(GLES20.GL_BLEND);
    }
    program.unuse();
  }

  @Override
  public void initGeometry() {
    //创建 Camera，具体大小可以自定义
    if (perspective) {
      // The eye sits on the z axis at viewHeight / 2 × 1.73; for viewHeight 1000 that is 865.
      camera = new PerspectiveCamera(67, viewWidth, viewHeight);
      ((PerspectiveCamera)camera).position.set(0f, 0f, (viewHeight / 2) * 1.73f);
      camera.near = 0;
      camera.far = viewHeight;
    } else {
      camera = new OrthoCamera(viewWidth, viewHeight);
      camera.position.set(0f, 0f, 0f);
    }
    camera.up.set(0f, 1f, 0f);
    camera.direction.set(0f, 0f, -1f);
    camera.update();

    float[] vertexCoords = this.vertexCoords;
    int width = viewWidth;
    int height = viewHeight;
    if (keepAspect && bitmap != null) {
      float bitmapAspect = 1.0f * bitmap.getWidth() / bitmap.getHeight();
      float viewAspect = 1.0f * viewWidth / viewHeight;
      // Fits the bitmap inside the view. A 1080×1920 view (aspect 0.5625) with a 1000×500 bitmap
      // (aspect 2.0) takes the else branch, giving width 1080 and height 540.
      if (viewAspect > bitmapAspect) {
        // 设备比bitmap更宽，需要让bitmap去fit
        height = viewHeight;
        width = (int) (height * bitmapAspect);
      } else {
        // bitmap比设备更宽， 需要fit设备
        width = viewWidth;
        height = (int) (width / bitmapAspect);
      }
    }
    // Only the x and y of each vertex are rewritten, in pixels around the origin. Integer division
    // drops odd halves, so a width of 1081 gives ±540. The local variable aliases the field, so
    // the instance's own array changes.
    vertexCoords[0] = -width / 2;
    vertexCoords[1] = -height / 2;
    vertexCoords[5] = width / 2;
    vertexCoords[6] = -height / 2;
    vertexCoords[10] = -width / 2;
    vertexCoords[11] = height / 2;
    vertexCoords[15] = width / 2;
    vertexCoords[16] = height / 2;

    // Every call builds a new direct, native-order buffer of 20 floats × 4 = 80 bytes.
    vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    ((Buffer) vertexBuffer.put(vertexCoords)).position(0);
    // The identity st matrix passes u and v through unchanged, and the model matrix also restarts
    // at identity.
    stMatrix.idt();
    modelMatrix.idt();
  }

  @Override
  public int getTextureId() {
    return textureId;
  }
}
