/*
 * Draws an external OES texture, the kind a SurfaceTexture fills with camera or video frames, onto
 * a screen quad. init compiles the shaders, looks up handles and creates the texture. updateLayout
 * builds the camera, sizes the quad to the video's aspect ratio and fills the vertex buffer, and
 * draw binds these and issues one triangle strip per frame. draw reads camera and vertexBuffer,
 * which updateLayout creates, so it must run before the first draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRenderer extends BaseTextureRenderer {
  public static final String NAME = "OESTextureRender";

  /**
   * Five floats per vertex, position then UV, in strip order bottom-left, bottom-right, top-left,
   * top-right; updateLayout overwrites X and Y in place with pixel coordinates while UV stays
   * 0..1.
   */
  public float[] vertexCoords = new float[]{
      //X, Y, Z, U, V
      -1.f, -1.f, 0.f, 0.f, 0.f,
      1.f,  -1.f, 0.f, 1.f, 0.f,
      -1.f, 1.f,  0.f, 0.f, 1.f,
      1.f,  1.f,  0.f, 1.f, 1.f,
  };

  public FloatBuffer vertexBuffer;

  public int positionHandle = 0;
  public int texCoordHandle = 0;
  public int cameraMatrixHandle = 0;
  public int modelMatrixHandle = 0;
  public int stMatrixHandle = 0;


  /**
   * When null, the model matrix stays the identity that updateLayout sets.
   */
  public final TimedEvaluator<SSZMatrix4> matrixProvider;
  /**
   * 0 fits the whole video inside the view, 2 fills the view and lets the overflow fall outside
   * it, any other value stretches the quad to the view size.
   */
  public final int fitMode;
  public CameraMatrix camera;
  public boolean perspective;//Open perspective or not

  public SSZMatrix4 modelMatrix = new SSZMatrix4();
  public SSZMatrix4 stMatrix = new SSZMatrix4();

  public int textureId = -12345;

  public OesTextureRenderer() {
    this(null, 0);
  }

  public OesTextureRenderer(int fitMode) {
    this(null, fitMode);
  }

  public OesTextureRenderer(TimedEvaluator<SSZMatrix4> matrixProvider) {
    this(matrixProvider, 0);
  }

  public OesTextureRenderer(TimedEvaluator<SSZMatrix4> matrixProvider, int fitMode) {
    this.matrixProvider = matrixProvider;
    this.fitMode = fitMode;
  }

  /**
   * Each failed lookup returns early with initialized still false, so draw does nothing instead of
   * passing a -1 handle to GL.
   */
  @Override
  public void init() {
    shaderProgram = ShaderProgram.getOrCreate(
        "uniform mat4 u_cameraMatrix;\n"
            + "uniform mat4 u_modelMatrix;\n"
            + "uniform mat4 u_stMatrix;\n"
            + "attribute vec4 a_position;\n"
            + "attribute vec4 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
            + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
            + "}\n",
        "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 v_texCoord;\n"
            + "uniform samplerExternalOES u_texture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
            + "}\n");
    if (shaderProgram == null) {
      return;
    }
    positionHandle = shaderProgram.getAttribLocation("a_position");
    GlUtils2.checkGlError("glGetAttribLocation aPosition");
    if (positionHandle == -1) {
      return;
    }

    texCoordHandle = shaderProgram.getAttribLocation("a_texCoord");
    GlUtils2.checkGlError("glGetAttribLocation aTextureCoord");
    if (texCoordHandle == -1) {
      return;
    }

    cameraMatrixHandle = shaderProgram.getUniformLocation("u_cameraMatrix");
    GlUtils2.checkGlError("glGetUniformLocation CameraMatrix");
    if (cameraMatrixHandle == -1) {
      return;
    }

    modelMatrixHandle = shaderProgram.getUniformLocation("u_modelMatrix");
    GlUtils2.checkGlError("glGetUniformLocation ModelMatrix");
    if (modelMatrixHandle == -1) {
      return;
    }

    stMatrixHandle = shaderProgram.getUniformLocation("u_stMatrix");
    GlUtils2.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixHandle == -1) {
      return;
    }


    // With an external texture the id is left as it is rather than generated here.
    if (!externalTexture) {
      textureId = GlUtils2.createExternalTexture();
    }

    initialized = true;
  }

  @Override
  public void release() {
    super.release();

    // After the first release the id is -1, so a repeated call deletes nothing.
    if (textureId != -1) {
      int[] ids = new int[1];
      ids[0] = textureId;
      // delete texture
      GLES20.glDeleteTextures(1, ids, 0);
      textureId = -1;
    }
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long pts) {
    if (!initialized) {
      return;
    }

    // With no rotation the SurfaceTexture's transform becomes the texture matrix each frame;
    // otherwise the matrix built by updateLayout is kept.
    if (rotation == 0 && surfaceTexture != null) {
      surfaceTexture.getTransformMatrix(stMatrix.val);
    }

    if (matrixProvider != null) {
      // The evaluator gets the current matrix and pts, and its result replaces the field.
      modelMatrix = matrixProvider.evaluate(modelMatrix, pts);
    }

    shaderProgram.use();

    // Bind the external texture to texture unit 0
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    // Position attribute: 3 floats per vertex
    vertexBuffer.position(0);
    // A stride of 20 bytes is five 4-byte floats, so each read skips the vertex's UV pair.
    GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionHandle);

    // Start at the fourth position
    vertexBuffer.position(3);
    // An offset of 3 floats is 12 bytes, so this reads each vertex's U and V with the same stride.
    GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordHandle);

    // Load the camera, model and texture matrices into the shader
    GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, camera.combined.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4); /* 4 vertices of the quad */
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(texCoordHandle);
    shaderProgram.unuse();
  }

  @Override
  public void updateLayout() {
    // Example: viewHeight 1000 puts the eye at z = 500 × 1.73 = 865 with the far plane at 1000, so
    // the quad at z = 0 lies between near and far.
    if (perspective) {
      camera = new PerspectiveCamera(67f, viewWidth, viewHeight);
      camera.position.set(0f, 0f, viewHeight / 2 * 1.73f);
      camera.near = 1f;
      camera.far = viewHeight;
    } else {
      camera = new OrthographicCamera(viewWidth, viewHeight);
      camera.position.set(0f, 0f, 0f);
    }
    camera.up.set(0f, 1f, 0f);
    camera.direction.set(0f, 0f, -1f);
    camera.update();

    float[] vertices = vertexCoords;
    int videoW = viewWidth;
    int videoH = viewHeight;
    // Example: 1920×1080 video in a 1080×1080 view compares aspect 1.78 with 1.0, so videoH =
    // (int)(1080 / 1.78) = 607 and the quad is 1080×607.
    if (fitMode == 0) {
      float videoSize = videoWidth * 1.0f / videoHeight;
      float orientationAbs = videoW * 1.0f / videoH;
      if (orientationAbs > videoSize) {
        videoW = (int) (videoSize * videoH);
      } else {
        videoH = (int) (videoW / videoSize);
      }
    } else if (fitMode == 2) {
      float videoSize = videoWidth * 1.0f / videoHeight;
      float orientationAbs = videoW * 1.0f / videoH;
      if (orientationAbs > videoSize) {
        videoH = (int) (videoW / videoSize);
      } else {
        videoW = (int) (videoSize * videoH);
      }
    }

    // Integer halves centre the quad on the origin; an odd size such as 607 gives ±303.
    vertices[0] = -videoW / 2;
    vertices[1] = -videoH / 2;
    vertices[5] = videoW / 2;
    vertices[6] = -videoH / 2;
    vertices[10] = -videoW / 2;
    vertices[11] = videoH / 2;
    vertices[15] = videoW / 2;
    vertices[16] = videoH / 2;

    // The vertex buffer
    ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
    bb.order(ByteOrder.nativeOrder());
    vertexBuffer = bb.asFloatBuffer();
    vertexBuffer.put(vertices);
    vertexBuffer.position(0);

    stMatrix.idt();
    // A rotation builds the texture matrix here, rotating about Z and flipping V, and draw then
    // skips the SurfaceTexture transform.
    if (rotation != 0) {
      stMatrix.rotate(SSZVector3.Z, rotation);
      stMatrix.scale(1, -1, 1);
      stMatrix.adjustOrigin();
    }
    modelMatrix.idt();
  }

  @Override
  public int getTextureId() {
    return textureId;
  }
}
