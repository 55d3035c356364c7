/*
 * Converts an RGBA texture into packed YUV bytes on the GPU by drawing a full-screen quad into
 * several viewports, one per output plane, with a fragment shader that writes four computed byte
 * values into each RGBA output pixel. renderToYuv builds the vertex buffer and matrices
 * (initGeometry) and looks up shader locations (initShaderHandles) on first use, and retries both
 * on each call until every location is found. It then picks a plane layout from format and calls
 * drawTexture once per plane, passing coefficient rows and a horizontal sample step. setSize must
 * run before rendering, because width and height set both the viewports and the step.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RgbaToYuvRenderer {
    public static final String TAG = "SSZMediaRgbaToYuvRender";

    /**
     * Each row holds three weights dotted with a texel's r, g and b, plus a fourth value added as
     * an offset, following the shader's coeffs.a + dot(coeffs.rgb, rgb) formula.
     */
    public static final float[] Y_COEFFS = new float[]{
            0.256788f, 0.504129f, 0.0979059f, 0.0627451f};
    public static final float[] U_COEFFS = new float[]{
            -0.148223f, -0.290993f, 0.439216f, 0.501961f};
    public static final float[] V_COEFFS = new float[]{
            0.439216f, -0.367788f, -0.0714274f, 0.501961f};

    /**
     * Stored after truncation to a whole number; exactly 180 selects the reversed-order shader,
     * and any other value selects the normal one.
     */
    public float rotation;
    public float scaleY = 1.0f;
    /**
     * Becomes true only when initShaderHandles finds every attribute and uniform; while it is
     * false, renderToYuv re-runs initialization and draws nothing if that fails again.
     */
    public boolean initialized;
    /**
     * Packs four results into one output pixel from samples centred on the fragment. For isuv 0 it
     * reads four neighbouring texels at -1.5, -0.5, +0.5 and +1.5 steps, all with coeffs. For isuv
     * 1 it reads two texels at -0.5 and +1.5 steps, each giving a coeffs value then a coeffs2
     * value, so the pairs come out interleaved. With xUnit one pixel wide, output column c of a
     * width/4 viewport covers source columns 4c to 4c+3.
     */
    public static final String FRAGMENT_SHADER_NEGATIVE_OFFSET =
            "" +
                    "precision mediump float;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "uniform vec2 xUnit;\n" +
                    "uniform vec4 coeffs;\n" +
                    "uniform vec4 coeffs2;\n" +
                    "uniform int isuv;\n" +
                    "void main() {\n" +
                    "if(isuv == 0){\n" +
                    "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n" +
                    "}else{\n" +
                    "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n" +
                    "}\n" +
                    "}\n" +
                    "";
    /**
     * Samples the same way as the negative-offset shader with every offset sign flipped, so each
     * group of four, or each pair, is written in reverse horizontal order.
     */
    public static final String FRAGMENT_SHADER_POSITIVE_OFFSET =
            "" +
                    "precision mediump float;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "uniform vec2 xUnit;\n" +
                    "uniform vec4 coeffs;\n" +
                    "uniform vec4 coeffs2;\n" +
                    "uniform int isuv;\n" +
                    "void main() {\n" +
                    "if(isuv == 0){\n" +
                    "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n" +
                    "}else{\n" +
                    "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n" +
                    "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n" +
                    "}\n" +
                    "}\n" +
                    "";
    /**
     * Locations filled in order by initShaderHandles; it stops at the first one that comes back
     * -1.
     */
    public int positionHandle;
    public int texCoordHandle;
    public int cameraMatrixHandle;
    public int modelMatrixHandle;
    public int stMatrixHandle;
    public int xUnitHandle;
    public int textureHandle;
    public int coeffsHandle;
    public int coeffs2Handle;
    public int isUvHandle;

    public int width, height;
    // FourCC "I420"
    public int format = 808596553;
    public SSZMatrix4 cameraMatrix = new SSZMatrix4();
    public SSZMatrix4 modelMatrix = new SSZMatrix4();
    public SSZMatrix4 stMatrix = new SSZMatrix4();
    public ShaderProgram shaderProgram;
    public FloatBuffer vertexBuffer;
    /**
     * Four vertices of five floats each (x, y, z, then s, t), ordered for a triangle strip that
     * covers clip space from -1 to 1 with texture coordinates 0 to 1.
     */
    public final float[] vertexData = {
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
    };
    /**
     * Sample step passed as xUnit: x is one source pixel (1/width) in texture units, or two pixels
     * for the planar chroma planes, and y stays 0.
     */
    public float[] texelOffset = new float[2];

    /**
     * The cast drops any fraction, so 179.9 becomes 179 and does not match the 180 check.
     */
    public RgbaToYuvRenderer(float rotation, float scaleY) {
        this.rotation = (int) rotation;
        this.scaleY = scaleY;
        this.initialized = false;
    }

    /**
     * Source size in pixels, needed before renderToYuv: a zero width makes the step 1/0 and every
     * viewport empty.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Draws the quad once into the current viewport with the given coefficient rows, sample step
     * and isuv flag, so callers must set the viewport first.
     */
    public void drawTexture(int textureId, float[] coeffs, float[] coeffs2, float[] xUnit, int isUv) {
        this.shaderProgram.use();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Both attributes read the same interleaved buffer: position 0 starts at the first x and
        // position 3 at the first s. The stride works out as capacity 20 floats * 4 / 4 = 20
        // bytes, which equals five 4-byte floats per vertex.
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionHandle, 3, GLES20.GL_FLOAT, false,
                vertexBuffer.capacity() * 4 / 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionHandle);

        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
                vertexBuffer.capacity() * 4 / 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);

        GLES20.glUniform4fv(this.coeffsHandle, 1, coeffs, 0);
        // Set on every draw, even though isuv 0 ignores coeffs2 in both shaders.
        GLES20.glUniform4fv(this.coeffs2Handle, 1, coeffs2, 0);
        GLES20.glUniform2f(this.xUnitHandle, xUnit[0], xUnit[1]);
        GLES20.glUniform1i(this.isUvHandle, isUv);

        GLES20.glUniformMatrix4fv(this.cameraMatrixHandle, 1, false, this.cameraMatrix.val, 0);
        GLES20.glUniformMatrix4fv(this.modelMatrixHandle, 1, false, this.modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(this.stMatrixHandle, 1, false, this.stMatrix.val, 0);

        // Four strip vertices give two triangles that fill the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);

        this.shaderProgram.unuse();
    }

    public void renderToYuv(int textureId) {
        if (!this.initialized) {
            initGeometry();
            initShaderHandles();
        }
        if (!this.initialized) return;

        // Blending is off while drawing so each computed alpha byte is written as data rather than
        // mixed with the target; it is switched on afterwards whatever its earlier state was.
        GLES20.glDisable(GLES20.GL_BLEND);
        // COLOR_FormatYUV420SemiPlanar
        if (format == 21) {
            // Example for 640x480: Y goes into a 160x480 viewport (160 pixels * 4 bytes = 640 per
            // row), then the interleaved chroma goes into 160x240 at y=480. Each chroma pixel
            // holds two pairs taken from four source columns, so chroma is halved both ways, with
            // U first in each pair.
            texelOffset[0] = 1f / width;
            texelOffset[1] = 0;
            int offsetY = height;
            // Integer division means a width that is not a multiple of 4 loses its last one to
            // three columns.
            int widthY = width / 4;
            int heightY = height / 2;
            // Y图像
            GLES20.glViewport(0, 0, widthY, height);
            drawTexture(textureId, Y_COEFFS, V_COEFFS, texelOffset, 0);
            // uv图像
            GLES20.glViewport(0, offsetY, widthY, heightY);
            drawTexture(textureId, U_COEFFS, V_COEFFS, texelOffset, 1);
        // COLOR_FormatYUV420PackedSemiPlanar
        } else if (format == 39) {
            texelOffset[0] = 1f / width;
            texelOffset[1] = 0;
            int offsetY = height;
            int widthY = width / 4;
            int heightY = height / 2;
            // Y图像
            GLES20.glViewport(0, 0, widthY, height);
            drawTexture(textureId, Y_COEFFS, V_COEFFS, texelOffset, 0);
            // uv图像
            GLES20.glViewport(0, offsetY, widthY, heightY);
            // Swaps the coefficient rows so each pair is V then U.
            drawTexture(textureId, V_COEFFS, U_COEFFS, texelOffset, 1);
        } else {
            // Planar layout: Y as above, then separate U and V planes side by side below it, each
            // widthY/2 wide.
            texelOffset[0] = 1f / width;
            texelOffset[1] = 0;
            int widthY = width / 4;
            int heightY = height / 2;
            // Y图像
            GLES20.glViewport(0, 0, widthY, height);
            drawTexture(textureId, Y_COEFFS, V_COEFFS, texelOffset, 0);
            // u图像
            texelOffset[0] = 2f / width;
            GLES20.glViewport(0, height, widthY / 2, heightY);
            drawTexture(textureId, U_COEFFS, V_COEFFS, texelOffset, 0);
            // V图像
            GLES20.glViewport(widthY / 2, height, widthY / 2, heightY);
            drawTexture(textureId, V_COEFFS, U_COEFFS, texelOffset, 0);
        }
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    /**
     * Copies vertexData into a direct native-order buffer, which GLES20 needs for client-side
     * vertex arrays. Calling idt first means repeated calls do not stack the scale and rotation.
     * The model matrix scales y by scaleY and rotates about Z by rotation, while the camera and
     * texture matrices stay identity.
     */
    public void initGeometry() {
        this.vertexBuffer = ByteBuffer.allocateDirect(this.vertexData.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(this.vertexData).position(0);

        this.cameraMatrix.idt();
        this.modelMatrix.idt();
        this.stMatrix.idt();
        modelMatrix.scale(1f, this.scaleY, 1f);
        modelMatrix.rotate(SSZVector3.Z, this.rotation);
    }


    /**
     * A null program or any -1 location returns early and leaves initialized false, so the next
     * renderToYuv tries again.
     */
    public void initShaderHandles() {
        // A rotation of exactly 180 picks the positive-offset shader, which reverses the sample
        // order within each packed pixel; every other rotation uses the negative-offset one.
        if (rotation == 180) {
            this.shaderProgram = ShaderProgram.getOrCreate(
                    "uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n",
                    FRAGMENT_SHADER_POSITIVE_OFFSET);
        } else {
            this.shaderProgram = ShaderProgram.getOrCreate(
                    "uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n",
                    FRAGMENT_SHADER_NEGATIVE_OFFSET);
        }

        if (this.shaderProgram == null) return;
        this.positionHandle = this.shaderProgram.getAttribLocation("a_position");
        GlUtils2.checkGlError("glGetAttribLocation aPosition");
        if (this.positionHandle == -1) return;

        this.texCoordHandle = this.shaderProgram.getAttribLocation("a_texCoord");
        GlUtils2.checkGlError("glGetAttribLocation aTextureCoord");
        if (this.texCoordHandle == -1) return;

        this.cameraMatrixHandle = this.shaderProgram.getUniformLocation("u_cameraMatrix");
        GlUtils2.checkGlError("glGetUniformLocation uMVPMatrix");
        if (this.cameraMatrixHandle == -1) return;
        this.modelMatrixHandle = this.shaderProgram.getUniformLocation("u_modelMatrix");
        GlUtils2.checkGlError("glGetUniformLocation uSTMatrix");
        if (this.modelMatrixHandle == -1) return;
        this.stMatrixHandle = this.shaderProgram.getUniformLocation("u_stMatrix");
        GlUtils2.checkGlError("glGetUniformLocation uSTMatrix");
        if (this.stMatrixHandle == -1) return;

        this.xUnitHandle = this.shaderProgram.getUniformLocation("xUnit");
        GlUtils2.checkGlError("glGetUniformLocation mxUnitHandle");
        if (this.xUnitHandle == -1) return;

        this.textureHandle = this.shaderProgram.getUniformLocation("u_texture");
        GlUtils2.checkGlError("glGetUniformLocation glUniformTexture");
        if (this.textureHandle == -1) return;

        this.coeffsHandle = this.shaderProgram.getUniformLocation("coeffs");
        GlUtils2.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (this.coeffsHandle == -1) return;

        this.coeffs2Handle = this.shaderProgram.getUniformLocation("coeffs2");
        GlUtils2.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (this.coeffs2Handle == -1) return;

        this.isUvHandle = this.shaderProgram.getUniformLocation("isuv");
        GlUtils2.checkGlError("glGetUniformLocation mIsUvHandle");
        if (this.isUvHandle == -1) return;

        this.initialized = true;
    }

    /**
     * Calls init on the shader program and then drops it. Rotation is reset to 0, so a later
     * initShaderHandles picks the negative-offset shader.
     */
    public void release() {
        this.rotation = 0;

        if (this.shaderProgram != null) {
            this.shaderProgram.init();
            this.shaderProgram = null;
        }
    }

    /**
     * The value is tested in renderToYuv: 21 and 39 pick the two interleaved-chroma layouts, and
     * anything else picks the planar one.
     */
    public void setFormat(int format) {
        this.format = format;
    }
}
