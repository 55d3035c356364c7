/*
 * Draws a supplied texture onto a rectangle sized to the renderer's width and height, applying a
 * nine-tap weighted blur along the direction set by setTexelOffset. initProgram links the shaders
 * and looks up locations, setting initialized only when every required one is found; setupGeometry
 * builds the camera, the vertex buffer and identity matrices; drawFrame binds textureId on texture
 * unit 1 and draws the quad as a four-vertex triangle strip. setupGeometry must run before
 * drawFrame, which reads camera and vertexBuffer.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureRender extends BaseRenderer {
    /**
     * Transforms the position by the camera and model matrices and the texture coordinate by
     * u_stMatrix, then emits nine sample points: the centre plus four symmetric pairs at 1.182425
     * to 7.302940 steps. With a step of (1/1080, 0), every sample lies on one horizontal line.
     */
    public static final String VERTEX_SHADER =
        "uniform mat4 u_cameraMatrix;\n" +
        "uniform mat4 u_modelMatrix;\n" +
        "uniform mat4 u_stMatrix;\n" +
        "attribute vec4 a_position;\n" +
        " attribute vec4 a_texCoord;\n" +
        " uniform float u_texelWidthOffset;\n" +
        " uniform float u_texelHeightOffset;\n" +
        " varying vec2 blurCoordinates[9];\n" +
        " void main()\n" +
        " {\n" +
        "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
        "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
        "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
        "    blurCoordinates[0] = v_texCoord;\n" +
        "    blurCoordinates[1] = v_texCoord + singleStepOffset * 1.182425;\n" +
        "    blurCoordinates[2] = v_texCoord - singleStepOffset * 1.182425;\n" +
        "    blurCoordinates[3] = v_texCoord + singleStepOffset * 3.029312;\n" +
        "    blurCoordinates[4] = v_texCoord - singleStepOffset * 3.029312;\n" +
        "    blurCoordinates[5] = v_texCoord + singleStepOffset * 5.201813;\n" +
        "    blurCoordinates[6] = v_texCoord - singleStepOffset * 5.201813;\n" +
        "    blurCoordinates[7] = v_texCoord + singleStepOffset * 7.302940;\n" +
        "    blurCoordinates[8] = v_texCoord - singleStepOffset * 7.302940;\n" +
        "}";
    /**
     * The centre weight 0.133571 plus twice the four pair weights (2 × 0.433214) sums to about
     * 1.0, so overall brightness is kept.
     */
    public static final String FRAGMENT_SHADER =
        "uniform sampler2D u_texture;\n" +
        "varying highp vec2 blurCoordinates[9];\n" +
        "void main(){\n" +
        "lowp vec4 sum = vec4(0.0);\n" +
        "\n" +
        "    sum += texture2D(u_texture, blurCoordinates[0]) * 0.133571;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[1]) * 0.233308;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[2]) * 0.233308;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[3]) * 0.135928;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[4]) * 0.135928;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[5]) * 0.051383;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[6]) * 0.051383;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[7]) * 0.012595;\n" +
        "    sum += texture2D(u_texture, blurCoordinates[8]) * 0.012595;\n" +
        "gl_FragColor = sum;\n" +
        "}";

    public static final String TAG = "OESTextureRender";

    /**
     * Five interleaved floats per vertex (x, y, z, u, v) for four corners in strip order:
     * bottom-left, bottom-right, top-left, top-right.
     */
    public float[] vertices = {
        // positions <X,y,z> <texture coordinates X,Y>
        -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f,
        1.0f, 1.0f
    };

    public int textureHandle;
    public int positionHandle;
    public int texCoordHandle;

    public int cameraMatrixHandle;
    public int modelMatrixHandle;
    public int stMatrixHandle;
    public int texelWidthOffsetHandle;
    public int texelHeightOffsetHandle;

    public FloatBuffer vertexBuffer;

    public SSZMatrix4 modelMatrix = new SSZMatrix4();
    public SSZMatrix4 stMatrix = new SSZMatrix4();
    public Camera2 camera;
    /**
     * Starts at -12345, and release sets it to -1; setTextureId supplies the texture that
     * drawFrame binds.
     */
    public int textureId = -12345;
    public float texelWidthOffset;
    public float texelHeightOffset;

    @Override
    public void initProgram() {
        // A null program leaves initialized false, so drawFrame returns without drawing.
        shaderProgram = ShaderProgram.getOrCreate(VERTEX_SHADER, FRAGMENT_SHADER);
        if (shaderProgram == null) {
            return;
        }

        positionHandle = shaderProgram.getAttribLocation("a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        // A location of -1 means the linked program has no active input of that name; returning
        // here keeps initialized false.
        if (positionHandle == -1) {
            return;
        }

        texCoordHandle = shaderProgram.getAttribLocation("a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }

        cameraMatrixHandle = shaderProgram.getUniformLocation("u_cameraMatrix");
        GlUtils.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraMatrixHandle == -1) {
            return;
        }

        modelMatrixHandle = shaderProgram.getUniformLocation("u_modelMatrix");
        GlUtils.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelMatrixHandle == -1) {
            return;
        }

        stMatrixHandle = shaderProgram.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            return;
        }

        // These three are not checked; OpenGL ignores glUniform calls made with location -1.
        textureHandle = shaderProgram.getUniformLocation("u_texture");
        texelWidthOffsetHandle = shaderProgram.getUniformLocation("u_texelWidthOffset");
        texelHeightOffsetHandle = shaderProgram.getUniformLocation("u_texelHeightOffset");

        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        textureId = -1;
    }

    /**
     * The step is in texture coordinates per tap; for example, (1/width, 0) blurs horizontally and
     * (0, 1/height) vertically.
     */
    public void setTexelOffset(float w, float h) {
        this.texelWidthOffset = w;
        this.texelHeightOffset = h;
    }

    @Override
    public void drawFrame(SurfaceTexture st, long ts) {
        if (!initialized) {
            return;
        }
        shaderProgram.use();
        // Unit 1 must match the value later given to the sampler through glUniform1i.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);

        // Set attributes/uniforms
        ((Buffer) vertexBuffer).position(0);
        // The stride is 5 floats × 4 bytes = 20 bytes, and positions start at float 0 of each
        // vertex.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        ((Buffer) vertexBuffer).position(3);
        // The buffer position was moved to float 3, so texture coordinates are read from the same
        // 20-byte stride, starting just after each position.
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // The camera's combined matrix maps the pixel-sized quad into clip space.
        GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, camera.combined.val, 0);
        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);
        GLES20.glUniform1f(texelWidthOffsetHandle, texelWidthOffset);
        GLES20.glUniform1f(texelHeightOffsetHandle, texelHeightOffset);

        // Draw the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Unbind all
        GLES20.glDisableVertexAttribArray(positionHandle);
        // Disabling both arrays leaves attribute state clean for other renderers that share the GL
        // context.
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        shaderProgram.unuse();
    }

    @Override
    public void setupGeometry() {
        // The camera sits at the origin, looks down -z with y up, and spans a width × height
        // viewport.
        camera = new ViewportCamera(width, height);
        camera.position.set(0, 0, 0);
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();

        // Indices 0, 5, 10 and 15 are the x values and 1, 6, 11 and 16 the y values; for example,
        // width 1080 and height 1920 give x = ±540 and y = ±960, centred on the origin.
        vertices[0] = vertices[10] = -width / 2;
        vertices[5] = vertices[15] = width / 2;
        vertices[1] = vertices[6] = -height / 2;
        vertices[11] = vertices[16] = height / 2;

        // A direct buffer in native byte order is required because GL reads it from native code;
        // 20 floats take 80 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer.put(vertices)).position(0);

        // An identity ST matrix passes texture coordinates through unchanged until it is set
        // otherwise.
        stMatrix.idt();
        modelMatrix.idt();
    }

    public void setTextureId(int id) {
        textureId = id;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
