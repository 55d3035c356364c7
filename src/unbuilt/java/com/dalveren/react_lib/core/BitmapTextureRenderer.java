/*
 * Draws a bitmap as a texture with a sprite batch through a GLSL shader pair. prepare must run
 * first, since it builds the camera frame from the renderer's width, height and mode and sets the
 * batch texture size. initShader obtains the program from ShaderProgram.getOrCreate and looks up
 * attribute and uniform locations. It uploads the bitmap unless textureLoaded is set, then gives
 * the batch its vertex layout. Each render binds shader state, lets the subclass's drawFrame fill
 * the batch, flushes it and unbinds.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

public abstract class BitmapTextureRenderer extends BaseRenderer {

    public final SpriteBatch renderer;

    public final SSZMatrix4 transformMatrix;
    public final SSZMatrix4 mvpMatrix;
    public SSZMatrix4 stMatrix;

    public int colorLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int projTransLocation;
    public int stMatrixLocation;
    public int textureId;
    public int textureLocation;
    public CameraMatrix frame;

    public Bitmap bitmap;
    public int mode;

    /**
     * Defaults: mode 2 and a batch count of 10 go to the three-argument constructor.
     */
    public BitmapTextureRenderer(Bitmap bitmap) {
        this(bitmap, 2, 10);
    }

    public BitmapTextureRenderer(Bitmap bitmap,int mode) {
        this(bitmap, mode, 10);
    }

    public BitmapTextureRenderer(Bitmap bitmap,int mode, int renderBatchCount) {
        transformMatrix = new SSZMatrix4();
        mvpMatrix = new SSZMatrix4();
        stMatrix = new SSZMatrix4();

        this.bitmap = bitmap;
        this.mode = mode;

        // The batch is created here with the given count, but gets its vertex layout only in
        // initShader.
        renderer = new SpriteBatch(renderBatchCount, false);
    }

    @Override
    public void initShader() {
        ShaderProgram shader = ShaderProgram.getOrCreate("attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "attribute vec4 a_color;\n" +
                "uniform mat4 u_stMatrix;\n"+
                "uniform mat4 u_projTrans;\n"+
                "varying vec2 v_texCoord;\n" +
                "varying vec4 v_color;\n" +
                "void main()\n" +
                "{\n" +
                "   v_color = a_color;\n" +
                "   v_color.a = v_color.a * (255.0/254.0);\n" +
                "   v_texCoord = (u_stMatrix *a_texCoord).xy;\n" +
                "   gl_Position =  u_projTrans * a_position;\n" +
                "}\n",
            "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying LOWP vec4 v_color;\n" + 
                "varying vec2 v_texCoord;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                "}");

        shaderProgram = shader;
        // Each early return below leaves initialized false, so render does nothing until
        // initShader succeeds. A missing position, texture coordinate, projection or st-matrix
        // location counts as failure; the colour and sampler locations are not checked.
        if (shader == null) return;

        positionLocation = shaderProgram.getAttribLocation("a_position");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionLocation == -1) return;

        texCoordLocation = shaderProgram.getAttribLocation("a_texCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordLocation == -1) return;

        projTransLocation = shaderProgram.getUniformLocation("u_projTrans");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
        if (projTransLocation == -1) return;

        stMatrixLocation = shaderProgram.getUniformLocation("u_stMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixLocation == -1) return;

        colorLocation = shaderProgram.getAttribLocation("a_color");
        textureLocation = shaderProgram.getUniformLocation("u_texture");

        // Skips the upload when textureLoaded is set, keeping the existing textureId.
        if(!this.textureLoaded) {
            this.textureId = GlUtils.loadTexture(bitmap, false);
        }

        // Interleaved layout read from the offsets: position is two components at byte 0, colour
        // is four normalized components at byte 8, and texture coordinates are two components from
        // byte 12. Colour therefore fills bytes 8 to 11.
        VertexAttribute positionAttribute = new VertexAttribute("aPosition", positionLocation, 5126, 2, false, 0);
        VertexAttribute colorAttribute = new VertexAttribute("a_color", colorLocation, 5121, 4, true, 8);
        VertexAttribute texCoordAttribute = new VertexAttribute("aTextureCoord", texCoordLocation, 5126, 2, false, 12);
        ItemList2 mAttributes = new ItemList2(positionAttribute, colorAttribute, texCoordAttribute);
        renderer.setShader(mAttributes);

        initialized = true;
    }

    public final void bindShaderState() {
        shaderProgram.use();
        // The projection is frame.combined times transformMatrix, in that order; frame is null
        // until prepare runs.
        mvpMatrix.set(frame.combined).mul(transformMatrix);
        GLES20.glUniformMatrix4fv(projTransLocation,1,false,mvpMatrix.val,0);
        GLES20.glUniformMatrix4fv(stMatrixLocation,1,false,stMatrix.val,0);
        // The texture is bound on unit 1 and the sampler uniform is set to 1; the two must match,
        // and unbind clears the same unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureId);
        GLES20.glUniform1i(textureLocation,1);
    }

    public abstract void drawFrame(SpriteBatch batch,long presentationTime);

    @Override
    public void render(SurfaceTexture texture, long presentationTime) {
        if(!initialized) return;

        bindShaderState();
        drawFrame(renderer,presentationTime);
        // Flush after drawFrame so the batched sprites are drawn while this shader and texture are
        // still bound.
        renderer.flush();

        unbind();
    }

    public final void unbind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,0);
        shaderProgram.unuse();
    }

    @Override
    public void prepare() {
        this.frame = TextureSourceFactory.create(width, height, mode);
        this.renderer.setTextureSize(bitmap.getWidth(), bitmap.getHeight(), width, height);
        // Resets the texture-coordinate matrix to identity, so coordinates reach the fragment
        // shader unchanged unless stMatrix is changed later.
        this.stMatrix.idt();
    }

    @Override
    public int getTextureId() {
        return this.textureId;
    }
}
