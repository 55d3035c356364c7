/*
 * Draws the frame held in an external OES texture as a textured quad. A model matrix built from
 * scale, rotation and translation places the quad, and an orthographic projection keeps the
 * content's proportions. setup compiles the shaders, looks up attribute and uniform locations and
 * creates the texture, and sets initialized only if every step succeeds. updateMatrices must run
 * next, once the inherited width and height are set, because it creates vertexBuffer and both
 * matrices. drawFrame then reads the SurfaceTexture's transform on each call and draws four
 * vertices as a triangle strip; release calls the base class first and then deletes the texture.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender4 extends BaseTextureRenderer {

    public static final String TAG = "OESTextureRender";

    public static final String VERTEX_SHADER =
            "uniform mat4 modelMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "uniform mat4 projectMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = projectMatrix * modelMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * samplerExternalOES needs the GL_OES_EGL_image_external extension line, and the texture must
     * be bound to GL_TEXTURE_EXTERNAL_OES, which drawFrame does.
     */
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * Each vertex has five floats, x, y, z, then u, v, giving a 20-byte stride; the order
     * bottom-left, bottom-right, top-left, top-right forms two triangles as a strip covering -1 to
     * 1.
     */
    public float[] VERTICES = {-1f, -1f, 0f, 0f, 0f,
                                 1f, -1f, 0f, 1f, 0f,
                                 -1f, 1f, 0f, 0f, 1f,
                                 1f, 1f, 0f, 1f, 1f};

    public FloatBuffer vertexBuffer;

    public int aPositionLocation;
    public int aTextureCoordLocation;

    /**
     * Holds only the model transform and is uploaded as modelMatrix; the projection lives in
     * projectMatrix.
     */
    public float[] mvpMatrix = new float[16];

    public float[] projectMatrix = new float [16];
    public int projectMatrixLocation;

    public float[] stMatrix = new float[16];

    public int modelMatrixLocation;
    public int stMatrixLocation;

    public int textureId = -12345;

    public float translateX;  //  x方向平移
    public float translateY;  //  y方向平移
    public float scaleX;      //  x方向缩放
    public float scaleY;      //  y方向缩放
    public float rotationDegrees;   //  旋转角度

    public OesTextureRender4(float scaleX, float scaleY, float translateX, float translateY, float rotationDegrees) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Example: translateX 0.5 gives 0, the centre, and 1 gives 1; translateY 0 gives 1, the
        // top, and 1 gives -1.
        this.translateX = (translateX - 0.5f) * 2;  //  将坐标系从屏幕左上角原点移动到中心原点
        this.translateY = (0.5f - translateY) * 2;  //  将坐标系从屏幕左上角原点移动到中心原点，y 值反向
        // Negated so that a positive input turns clockwise, because Matrix.rotateM about +z turns
        // counterclockwise for positive angles.
        this.rotationDegrees = -rotationDegrees;
    }

    @Override
    public void setup() {
        program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        // A failed step leaves initialized false, so drawFrame then returns without drawing.
        if (program == 0) {
            return;
        }

        aPositionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (aPositionLocation == -1) {
            return;
        }

        aTextureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (aTextureCoordLocation == -1) {
            return;
        }

        modelMatrixLocation = GLES20.glGetUniformLocation(program, "modelMatrix");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
        if (modelMatrixLocation == -1) {
            return;
        }

        projectMatrixLocation = GLES20.glGetUniformLocation(program, "projectMatrix");
        GlUtils.checkGlError("glGetUniformLocation projectMatrix");
        if (projectMatrixLocation == -1) {
            return;
        }

        stMatrixLocation = GLES20.glGetUniformLocation(program, "uSTMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixLocation == -1) {
            return;
        }

        textureId = GlUtils.createExternalTexture();

        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }

    @Override
    public void drawFrame(SurfaceTexture st, long timestampNanosecond) {
        if (!initialized) {
            return;
        }

        st.getTransformMatrix(stMatrix);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        ((Buffer) vertexBuffer).position(0);
        // One buffer serves both attributes: position 0 starts the xyz values, and position 3
        // starts the texture coordinates at the fourth float, with both using the 5*4-byte stride.
        GLES20.glVertexAttribPointer(aPositionLocation, 3, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionLocation);

        ((Buffer) vertexBuffer).position(3);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false,
                5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);

        // The vertex shader computes projectMatrix * modelMatrix * aPosition, so scale, rotation
        // and translation apply before the projection.
        GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(projectMatrixLocation, 1, false, projectMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // The attribute arrays and the program are unbound after the draw, so later GL calls on
        // this context do not inherit them.
        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);
        GLES20.glUseProgram(0);
    }

    /**
     * vertexBuffer is created only here, so this must run before drawFrame and after width and
     * height are known. The ratio is applied to local copies, so the fields keep their inputs
     * and repeated calls give the same result.
     */
    @Override
    public void updateMatrices() {
        vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(VERTICES)).position(0);

        //防止内容图像被拉伸，将其宽高标准化
        float ratio = width > height ? (float)width / height : (float)height / width;
        // Example: 1080x1920 gives a ratio of 1.78 and a y range of -1.78 to 1.78. Equal width and
        // height take the else branch with ratio 1, leaving the unit square; width and height must
        // both be non-zero.
        if (width > height) {
            Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1, 1, -1, 1);
        } else {
            Matrix.orthoM(projectMatrix, 0, -1, 1, -ratio, ratio, -1, 1);
        }
        // Scale and offset on the longer axis are multiplied by ratio so they keep the same share
        // of the widened range: translateX 1 with ratio 1.78 becomes 1.78, the right edge.
        float sx = scaleX, sy = scaleY, tx = translateX, ty = translateY;
        if (width > height) {
            sx = scaleX * ratio;
            tx = translateX * ratio;
        } else {
            sy = scaleY * ratio;
            ty = translateY * ratio;
        }

        float[] matrix = new float[16];
        Matrix.setIdentityM(mvpMatrix, 0);
        //先缩放，乘以缩放矩阵
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, sx, sy, 1);
        // multiplyMM(m, matrix, m) multiplies on the left, so each later step acts on a vertex
        // after the earlier ones: scale, then rotation, then translation.
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, mvpMatrix, 0);
        //再旋转，乘以旋转矩阵
        if (rotationDegrees != 0) {
            Matrix.setIdentityM(matrix, 0);
            // rotationDegrees 顺时针旋转角度
            Matrix.rotateM(matrix, 0, rotationDegrees, 0, 0, 1);
            Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, mvpMatrix, 0);
        }
        //最后平移，乘以转移矩阵
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, tx, ty, 0);
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, mvpMatrix, 0);

        // Starts as identity; drawFrame replaces it from the SurfaceTexture before uploading it.
        Matrix.setIdentityM(stMatrix, 0);
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
