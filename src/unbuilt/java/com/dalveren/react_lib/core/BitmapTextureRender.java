/*
 * Draws a bitmap, or a sub-rectangle of it, into a target rectangle of the GL view as a textured
 * quad, optionally rotated and alpha-blended. initProgram must run on the GL thread first: it
 * compiles the shaders, looks up attribute and uniform locations, uploads the bitmap as a texture
 * and sets ready. updateMatrices then fills the interleaved vertex buffer from textureRect,
 * displayRect and viewWidth/viewHeight and builds the rotation matrix. draw needs that buffer and
 * does nothing until ready is set. updateBitmap swaps the texture and release deletes it.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BitmapTextureRender extends BaseTextureRenderer {
  public static final String TAG = "NormalTextureRender";
  public static final String VERTEX_SHADER =
      ""
      + "attribute vec4 aPosition;\n"
      + "attribute vec4 aTextureCoord;\n"
      + "varying vec2 vTextureCoord;\n"
      + "uniform mat4 mvpTransform;\n"
      + "void main() {\n"
      + "    gl_Position = mvpTransform * aPosition;\n"
      + "    vTextureCoord = aTextureCoord.xy;\n"
      + "}";
  public static final String FRAGMENT_SHADER =
      ""
      + "precision mediump float;  // highp here doesn't seem to matter\n"
      + "varying vec2 vTextureCoord;\n"
      + "uniform sampler2D sWaterMarkTexture;\n"
      + "void main() {\n"
      + "      gl_FragColor = texture2D(sWaterMarkTexture, vTextureCoord);\n"
      + "}";
  /**
   * Attribute and uniform locations looked up in initProgram and used by draw.
   */
  public int positionHandle;
  public int textureCoordHandle;
  public int textureSamplerHandle;
  public int mvpMatrixHandle;
  /**
   * 5 values per row: 3 for vertex, 2 for texture, 4 rows: [vertex_x, vertex_y, z, texture_x,
   * texture_y]
   */
  public float[] vertexCoords =
      new float[] {
          -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
          1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
          -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
          1.0f, 1.0f, 0.0f, 1.0f, 0.0f
      };
  /**
   * Texture id of the bitmap, created in initProgram
   */
  public int bitmapTextureId = -12345;
  /**
   * Direct, native-order buffer rebuilt from vertexCoords by updateMatrices; draw reads it with a
   * 20-byte stride (5 floats of 4 bytes).
   */
  public FloatBuffer vertexBuffer;
  public Bitmap bitmap;
  /**
   * Source region in bitmap pixels; null keeps the full-bitmap texture coordinates.
   */
  public Rect textureRect;
  /**
   * Target region in view pixels with a top-left origin; null keeps the full-screen quad corners.
   */
  public Rect displayRect;
  /**
   * coordRotation rotates the quad's corners about the display rect's centre in clip space;
   * matrixRotation rotates about the z axis through the MVP matrix, that is around the clip-space
   * origin.
   */
  public float coordRotation;
  public float matrixRotation;
  public float[] rotatedCoords = new float[8];
  public float[] viewCoords = new float[8];
  public Matrix rotationMatrix = new Matrix();
  public float[] mvpMatrix = new float[16];
  public boolean blendEnabled;

  public BitmapTextureRender(Bitmap bitmap, Rect textureRect, Rect displayRect, float coordRotation,
      float matrixRotation, boolean enableBlend) {
    this.bitmap = bitmap;
    this.textureRect = textureRect;
    this.displayRect = displayRect;
    this.coordRotation = coordRotation;
    this.matrixRotation = matrixRotation;
    blendEnabled = enableBlend;
  }

  /**
   * Same as the other constructor but with no MVP rotation.
   */
  public BitmapTextureRender(Bitmap bitmap, Rect textureRect, Rect displayRect, float coordRotation,
      boolean enableBlend) {
    this.bitmap = bitmap;
    this.textureRect = textureRect;
    this.displayRect = displayRect;
    this.coordRotation = coordRotation;
    matrixRotation = 0f;
    blendEnabled = enableBlend;
  }

  @Override
  public int getTextureId() {
    return bitmapTextureId;
  }

  @Override
  public void initProgram() {
    // Each early return leaves ready false, so draw does nothing if compilation fails or a
    // required attribute is missing.
    program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    if (program == 0) {
      return;
    }
    positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
    GlUtils.checkGlError("glGetAttribLocation aPosition");
    if (positionHandle == -1) {
      return;
    }
    textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
    GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
    if (textureCoordHandle == -1) {
      return;
    }
    textureSamplerHandle = GLES20.glGetUniformLocation(program, "sWaterMarkTexture");
    mvpMatrixHandle = GLES20.glGetUniformLocation(program, "mvpTransform");
    // The texture is uploaded only after all required locations are known.
    bitmapTextureId = GlUtils.loadTexture(bitmap, false);
    ready = true;
  }

  @Override
  public void release() {
    super.release();
    // -1 marks a deleted texture, so a second release does not delete it again.
    if (bitmapTextureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{bitmapTextureId}, 0);
      bitmapTextureId = -1;
    }
  }

  /**
   * Deletes the previous texture and uploads the new bitmap, so it must run on the GL thread.
   * Texture coordinates still follow the old bitmap size until updateMatrices runs again.
   */
  public void updateBitmap(Bitmap bitmap) {
    if (bitmapTextureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{bitmapTextureId}, 0);
    }
    this.bitmap = bitmap;
    bitmapTextureId = GlUtils.loadTexture(bitmap, false);
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long presentationTimeUs) {
    if (!ready) {
      return;
    }

    GLES20.glUseProgram(program);
    // Blending uses standard source-over alpha and is switched off again at the end, so later
    // renderers are not affected.
    if (blendEnabled) {
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }
    // One buffer feeds both attributes: position 0 starts the xyz triplet and position 3 the uv
    // pair, and each steps 5 floats per vertex.
    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(
        positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionHandle);
    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(
        textureCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(textureCoordHandle);

    // The bitmap is bound to texture unit 1, matching the sampler value 1 set next.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
    GLES20.glUniform1i(textureSamplerHandle, 1);
    GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
    // The four vertices, in strip order bottom-left, bottom-right, top-left, top-right, form two
    // triangles.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(textureCoordHandle);
    if (blendEnabled) {
      GLES20.glDisable(GLES20.GL_BLEND);
    }
    GLES20.glUseProgram(0);
  }

  @Override
  public void updateMatrices() {
    // Texture coordinates are normalised and flipped vertically, so the bottom vertices take
    // textureRect.bottom. Example: a 200x100 bitmap with textureRect (50,0,150,100) gives u from
    // 0.25 to 0.75, v 1.0 at the bottom and 0.0 at the top.
    if (textureRect != null && bitmap != null) {
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      vertexCoords[3] = textureRect.left / (float) bitmapWidth;
      vertexCoords[4] = textureRect.bottom / (float) bitmapHeight;
      vertexCoords[8] = textureRect.right / (float) bitmapWidth;
      vertexCoords[9] = vertexCoords[4];
      vertexCoords[13] = vertexCoords[3];
      vertexCoords[14] = textureRect.top / (float) bitmapHeight;
      vertexCoords[18] = vertexCoords[8];
      vertexCoords[19] =
          vertexCoords[14];
    }

    if (displayRect != null) {
      // View pixels map to clip space with y flipped. Example: in a 1080x1920 view, left 0 gives x
      // -1, right 540 gives x 0, and bottom 1920 gives y (0*2)/1920 - 1 = -1.
      viewCoords[0] = (displayRect.left * 2) / (float) viewWidth - 1f;
      viewCoords[1] = ((viewHeight - displayRect.bottom) * 2) / (float) viewHeight - 1f;
      viewCoords[2] = (displayRect.right * 2) / (float) viewWidth - 1f;
      viewCoords[3] = viewCoords[1];
      viewCoords[4] = viewCoords[0];
      viewCoords[5] = ((viewHeight - displayRect.top) * 2) / (float) viewHeight - 1f;
      viewCoords[6] = viewCoords[2];
      viewCoords[7] = viewCoords[5];

      // A zero rotation copies the corners unchanged. Otherwise they are rotated about the rect's
      // centre by translating to the origin, rotating in degrees and translating back.
      if (coordRotation == 0) {
        System.arraycopy(viewCoords, 0, rotatedCoords, 0, viewCoords.length);
      } else {
        float centerX = (viewCoords[0] + viewCoords[2]) / 2;
        float centerY = (viewCoords[1] + viewCoords[5]) / 2;
        rotationMatrix.setTranslate(-centerX, -centerY);
        rotationMatrix.postRotate(coordRotation);
        rotationMatrix.postTranslate(centerX, centerY);
        rotationMatrix.mapPoints(rotatedCoords, viewCoords);
      }
      // Corners are written back into the xy slots of each 5-float row, leaving z and the texture
      // coordinates untouched.
      vertexCoords[0] = rotatedCoords[0];
      vertexCoords[1] = rotatedCoords[1];
      vertexCoords[5] = rotatedCoords[2];
      vertexCoords[6] = rotatedCoords[3];
      vertexCoords[10] = rotatedCoords[4];
      vertexCoords[11] = rotatedCoords[5];
      vertexCoords[15] = rotatedCoords[6];
      vertexCoords[16] = rotatedCoords[7];
    }
    android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
    android.opengl.Matrix.rotateM(mvpMatrix, 0, matrixRotation, 0, 0, 1);
    // A new direct buffer is allocated on every call, and draw uses whichever buffer the latest
    // call produced.
    vertexBuffer =
        ByteBuffer.allocateDirect(vertexCoords.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();
    vertexBuffer.put(vertexCoords).position(0);
  }
}
