/*
 * Base for renderers that draw an external OES texture, such as one fed by a SurfaceTexture,
 * through a SpriteBatch. init compiles the shader pair, looks up attribute and uniform locations,
 * creates the texture unless one is provided, and describes the vertex layout; initialized becomes
 * true only if every required lookup succeeds. updateTransform must run before the first draw,
 * since it is the only place textureSource is built. Each draw binds program, matrices and
 * texture, lets the subclass queue sprites in drawFrame, flushes the batch and unbinds.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

public abstract class OesTextureRenderer2 extends TextureRenderer {

    public final SpriteBatch mesh;
    public final SSZMatrix4 modelMatrix = new SSZMatrix4();
    public final SSZMatrix4 mvpMatrix = new SSZMatrix4();
    public SSZMatrix4 textureMatrix = new SSZMatrix4();
    public int positionHandle;
    public int texCoordHandle;
    public int projTransHandle;
    public int stMatrixHandle;
    public int colorHandle;
    public int textureId;
    public int textureHandle;
    public int sourceMode;
    public CameraMatrix textureSource;

    public OesTextureRenderer2() {
        this(2, 10);
    }

    public OesTextureRenderer2(int sourceMode) {
        this(sourceMode, 10);
    }

    /**
     * maxSprites sizes the SpriteBatch; sourceMode is handed to TextureSourceFactory in
     * updateTransform.
     */
    public OesTextureRenderer2(int sourceMode, int maxSprites) {
        this.sourceMode = sourceMode;
        mesh = new SpriteBatch(maxSprites, true);
    }

    @Override
    public void init() {

        final String vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "attribute vec4 a_color;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "uniform mat4 u_projTrans;\n" +
                "varying vec2 v_texCoord;\n" +
                "varying vec4 v_color;\n" +
                "void main()\n" +
                "{\n" +
                "   v_color = a_color;\n" +
                "   v_color.a = v_color.a * (255.0/254.0);\n" +
                "   v_texCoord = (u_stMatrix *a_texCoord).xy;\n" +
                "   gl_Position =  u_projTrans * a_position;\n" +
                "}\n";

        final String fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoord;\n" +

                "uniform samplerExternalOES u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                "}";
        // 获取着色程序
        shaderProgram = ShaderProgram.getOrCreate(vertexShader, fragmentShader);
        // A missing program or required location returns early with initialized still false, so
        // draw does nothing; a_color and u_texture are not checked.
        if (shaderProgram == null) {
            return;
        }
        // 获取变量的位置
        positionHandle = shaderProgram.getAttribLocation("a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");

        if (positionHandle == -1) {
            return;
        }

        texCoordHandle = shaderProgram.getAttribLocation("a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");

        if (texCoordHandle == -1) {
            return;
        }
        projTransHandle = shaderProgram.getUniformLocation("u_projTrans");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");

        if (projTransHandle == -1) {
            return;
        }
        stMatrixHandle = shaderProgram.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");

        if (stMatrixHandle == -1) {
            return;
        }
        colorHandle = shaderProgram.getAttribLocation("a_color");
        textureHandle = shaderProgram.getUniformLocation("u_texture");

        // textureProvided is inherited; when it is true, no texture is created here and textureId
        // keeps whatever value it already has.
        if (!textureProvided) {
            // 创建纹理
            textureId = GlUtils.createExternalTexture();
        }
        // Vertex layout: two floats of position at byte offset 0, four normalized unsigned bytes
        // of color at 8, and two floats of texture coordinate at 12.
        VertexAttribute position = new VertexAttribute("aPosition", positionHandle, GLES20.GL_FLOAT, 2, false, 0);
        VertexAttribute color = new VertexAttribute("a_color", colorHandle, GLES20.GL_UNSIGNED_BYTE, 4, true, 8);
        VertexAttribute coord = new VertexAttribute("aTextureCoord", texCoordHandle, GLES20.GL_FLOAT, 2, false, 12);
        ItemList2 exclude = new ItemList2(position, color, coord);
        mesh.setShader(exclude);
        initialized = true;
    }

    /**
     * Uses the SurfaceTexture's own matrix only when rotation is 0; otherwise the rotated matrix
     * built in updateTransform is kept. Binds the texture to unit 1 and points the sampler at unit
     * 1, which finishDraw undoes.
     */
    public final void applyTransforms(SurfaceTexture texture) {
        shaderProgram.use();

        if (rotation == 0 && texture != null) {
            texture.getTransformMatrix(textureMatrix.val);
        }

        // The MVP is textureSource.combined multiplied by modelMatrix, in that order.
        mvpMatrix.set(textureSource.combined).mul(modelMatrix);


        GLES20.glUniformMatrix4fv(projTransHandle, 1, false, mvpMatrix.val, 0);


        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, textureMatrix.val, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 1);
    }

    /**
     * Uniforms and texture are bound before the subclass queues sprites, and the batch is flushed
     * before the texture is unbound.
     */
    @Override
    public void draw(SurfaceTexture texture, long timestamp) {
        // 如果没有初始化直接返回
        if (!initialized) {
            return;
        }

        applyTransforms(texture);
        drawFrame(mesh, timestamp);
        mesh.flush();
        finishDraw();
    }

    /**
     * Subclasses add their quads to mesh here; they reach the screen when draw flushes the batch.
     */
    public abstract void drawFrame(SpriteBatch mesh, long timestamp);

    public final void finishDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        shaderProgram.unuse();
    }

    @Override
    public int getTextureId() {
        // OES 纹理
        return textureId;
    }

    /**
     * Rebuilds textureSource from the surface size and passes texture and surface sizes to the
     * batch. With a nonzero rotation the texture matrix becomes a Z rotation, a Y flip and
     * adjustOrigin; with rotation 0 it stays identity until applyTransforms copies the
     * SurfaceTexture matrix.
     */
    @Override
    public void updateTransform() {
        textureSource = TextureSourceFactory.create(
                surfaceWidth, surfaceHeight, sourceMode);

        mesh.setTextureSize(textureWidth, textureHeight, surfaceWidth, surfaceHeight);
        textureMatrix.idt();
        if (rotation != 0) {
            textureMatrix.rotate(SSZVector3.Z, rotation);
            textureMatrix.scale(1f, -1f, 1f);
            textureMatrix.adjustOrigin();
        }
    }
}
