/*
 * Draws a texture onto a quad sized to the renderer's width and height, through a shader that
 * transforms positions by a camera and a model matrix and texture coordinates by stMatrix.
 * initProgram compiles the shader pair and caches its locations, initGeometry builds the camera
 * and vertex buffer, and drawFrame uses both, so both must run before the first draw; setTextureId
 * can swap the source between frames.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender2 extends TextureRenderer {

  public static final String RENDER_NAME = "OESTextureRender";

  public FloatBuffer vertexBuffer;
  public int positionLocation;
  public int texCoordLocation;
  public int modelMatrixLocation;
  public int cameraMatrixLocation;
  public int samplerLocation;
  public int stMatrixLocation;
  public int textureId;
  public CameraMatrix camera;

  public SSZMatrix4 modelMatrix;
  public SSZMatrix4 stMatrix;

  {
    modelMatrix = new SSZMatrix4();
    stMatrix = new SSZMatrix4();
  }

  /**
   * Four interleaved vertices of five floats each, drawn as a triangle strip; 5 floats times 4
   * bytes gives the 20-byte stride in drawFrame.
   */
  public float[] vertexData = {
      // X, Y, Z, U, V
      -1.0f, -1.0f, 0, 0.f, 0.f,
      1.0f, -1.0f, 0, 1.f, 0.f,
      -1.0f, 1.0f, 0, 0.f, 1.f,
      1.0f, 1.0f, 0, 1.f, 1.f,
  };

  public OesTextureRender2(int textureId) {
    this.textureId = textureId;
  }

  @Override
  public void initProgram() {
    program = GlUtils.getOrCreate(
        "uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n",
        "precision mediump float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\nvoid main() {\n  gl_FragColor = texture2D(u_texture, v_texCoord);\n}\n");
    // Every location must resolve, or initialized stays false and drawFrame does nothing; the
    // sampler location is the only one not checked.
    if (program == null) {
      return;
    }
    positionLocation = program.getAttribLocation("a_position");
    Clock.checkGlError("glGetAttribLocation aPosition");
    if (positionLocation == -1) {
      return;
    }
    texCoordLocation = program.getAttribLocation("a_texCoord");
    Clock.checkGlError("glGetAttribLocation aTextureCoord");
    if (texCoordLocation == -1) {
      return;
    }

    cameraMatrixLocation = program.getUniformLocation("u_cameraMatrix");
    Clock.checkGlError("glGetUniformLocation CameraMatrix");
    if (cameraMatrixLocation == -1) {
      return;
    }

    modelMatrixLocation = program.getUniformLocation("u_modelMatrix");
    Clock.checkGlError("glGetUniformLocation ModelMatrix");
    if (modelMatrixLocation == -1) {
      return;
    }

    stMatrixLocation = program.getUniformLocation("u_stMatrix");
    Clock.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixLocation == -1) {
      return;
    }

    samplerLocation = program.getUniformLocation("u_texture");
    initialized = true;
  }

  @Override
  public void release() {
    super.release();
    // Resets the id to -1 after the base class releases its resources.
    textureId = -1;
  }

  @Override
  public void drawFrame(SurfaceTexture surfaceTexture, long key) {
    if (!initialized) {
      return;
    }
    program.use();
    // 激活纹理
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    // 绑定纹理
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    // The sampler reads unit 1, matching the glActiveTexture call above.
    GLES20.glUniform1i(samplerLocation, 1);

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 20,
        vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLocation);
    // Pass texture coordinates
    vertexBuffer.position(3);
    // Offset 3 skips X, Y and Z, so U and V are read from each 20-byte vertex.
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 20,
        vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLocation);

    GLES20.glUniformMatrix4fv(cameraMatrixLocation, 1, false, camera.combined.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix.val, 0);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    // Attribute arrays are disabled after drawing so later programs do not inherit them.
    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(texCoordLocation);

    program.unuse();
  }

  @Override
  public void initGeometry() {
    camera = new Camera2(width, height);
    camera.position.set(0, 0, 0);
    camera.up.set(0f, 1f, 0f);
    camera.direction.set(0, 0, -1);
    camera.update();

    // Overwrites X and Y of each vertex (indices 0/1, 5/6, 10/11, 15/16) with half-size corners:
    // for 1080 by 1920 the quad spans -540..540 and -960..960, while U and V stay 0 or 1.
    vertexData[0] = vertexData[10] = -width / 2;
    vertexData[1] = vertexData[6] = -height / 2;
    vertexData[5] = vertexData[15] = width / 2;
    vertexData[11] = vertexData[16] = height / 2;

    // 20 floats times Float.SIZE / Byte.SIZE, 4 bytes, gives an 80-byte direct buffer in native
    // order, which glVertexAttribPointer reads as client memory.
    vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * Float.SIZE / Byte.SIZE)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(vertexData).position(0);

    // Both matrices start as identity, so texture coordinates pass through unchanged until
    // stMatrix is changed.
    stMatrix.idt();
    modelMatrix.idt();
  }

  public void setTextureId(int id) {
    this.textureId = id;
  }

  @Override
  public int getTextureId() {
    return textureId;
  }
}
