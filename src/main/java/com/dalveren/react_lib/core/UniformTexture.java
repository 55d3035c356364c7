/*
 * Binds one sampler uniform to a texture, from one of three sources: an external OES texture it
 * creates, a 2D texture loaded from a bitmap or file path, or a framebuffer texture whose id comes
 * from outside. process looks up the uniform and creates any texture this object is responsible
 * for. Before a draw, onFrameAvailable binds it to the next free texture unit; onRelease unbinds
 * it and frees that unit, and onInit deletes a texture created here.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class UniformTexture extends TextureRenderer2<Integer> {
    public Bitmap bitmap;
    public int textureId;
    public int textureUnit;
    public boolean isOes;
    public String bitmapPath;
    public boolean isFramebuffer;
    /**
     * Set by process; while true, nothing is created here and ids from onStateChanged are adopted.
     */
    public boolean ownsTexture;


    public UniformTexture(String name, boolean isOes) {
        super(name, 0);
        this.isOes = isOes;
        // A non-OES texture named without a bitmap is treated as a framebuffer texture.
        this.isFramebuffer = !isOes;
    }

    public UniformTexture(String name, Bitmap bitmap) {
        super(name, 0);
        this.bitmap = bitmap;
    }

    public UniformTexture(String name, String bitmapPath) {
        super(name, 0);
        this.bitmapPath = bitmapPath;
        this.bitmap = null;
    }


    @Override
    public void onStateChanged(int newId) {
        if (ownsTexture || isFramebuffer) {
            this.textureId = newId;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture, long pts) {
        // Units come from a shared static counter: the first texture bound gets unit 0 and the
        // next unit 1, and each onRelease gives one back, so every bind needs a matching release.
        this.textureUnit = TextureUnitCounter.activeUnits;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(isOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(renderId, textureUnit);
        TextureUnitCounter.activeUnits++;
    }

    @Override
    public void onRelease() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(isOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, 0);
        TextureUnitCounter.activeUnits--;
    }

    @Override
    public void onInit() {
        // Only textures created in process are deleted, because framebuffer and owned ids are
        // managed outside; either way the id ends at -1.
        if (textureId != -1 && !isFramebuffer && !ownsTexture) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        } else {
            textureId = -1;
        }
    }

    @Override
    public int process(int programId, int videoWidth, int videoHeight, int screenWidth, int screenHeight, int rotation, boolean ownsTexture) {
        this.renderId = GLES20.glGetUniformLocation(programId, name);
        this.ownsTexture = ownsTexture;
        // Framebuffer and owned textures keep whatever id they already hold, and that id is
        // returned unchanged.
        if (!ownsTexture) {
            if (isOes) {
                this.textureId = GlUtils2.createExternalTexture();
            } else if (!isFramebuffer) {
                // A file path is decoded only when no bitmap was given; otherwise the bitmap is
                // uploaded.
                if (bitmap == null && !TextUtils.isEmpty(bitmapPath)) {
                    //load texture from path if we have bitmap path
                    textureId = GlUtils2.loadTexture(BitmapFactory.decodeFile(bitmapPath), true);
                } else {
                    textureId = GlUtils2.loadTexture(bitmap, false);
                }
            }
        }
        return this.textureId;
    }

    @NonNull
    @Override
    public String toString() {
        return "SSZUniformTexture:" + this.name + ",isOes:"+ this.isOes + " ,isFbtexture:" + this.isFramebuffer + " ,the textureId:" + this.textureId;
    }
}
