/*
 * Wraps an OpenGL ES 2.0 framebuffer whose color attachment is an RGBA texture, so drawing can go
 * off-screen and be reused as a texture through getTextureId. Call setSize before the first begin,
 * because ensureAllocated sizes the texture from width and height only once. begin allocates if
 * needed, saves the current framebuffer binding and viewport, then binds and clears this one;
 * restoreViewport puts the saved state back, so the two calls come in pairs. All calls need a
 * current GL context on the calling thread.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

public class Framebuffer
{
    /**
     * This is a one-element array because glGetIntegerv writes into an array; begin fills it with
     * the framebuffer bound before the switch, and restoreViewport binds that one again.
     */
    public int[] savedFramebuffer = new int[1];
    /**
     * Holds the viewport as x, y, width and height, captured by begin and applied again by
     * restoreViewport.
     */
    public int[] savedViewport = new int[4];
    public int width;
    public int height;
    public int textureId = 0;

    public int framebufferId = 0;

    public Framebuffer() {

    }

    public void restoreViewport() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFramebuffer[0]);
        GLES20.glViewport(savedViewport[0],savedViewport[1],savedViewport[2],savedViewport[3]);
    }

    public void begin() {
        ensureAllocated();

        //当前的viewport
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);

        //储存当前的frame buffer
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, savedFramebuffer, 0);

        // 切换到framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        // The viewport matches the stored size so drawing covers the attachment, and clearing to
        // all-zero RGBA leaves any pixel not drawn fully transparent.
        GLES20.glViewport(0,0,width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void ensureAllocated()
    {
        // Allocation happens once: glGenFramebuffers never returns 0, so a positive id means the
        // objects exist, and release resets the id to 0 so the next call allocates again.
        if(framebufferId > 0)
            return;

        // The caller's binding is saved here and bound again at the end, so allocating leaves the
        // framebuffer binding as it was.
        int[] currentFramebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFramebuffer,0);

        //生成一个新Framebuffer
        int [] idData = new int[1];
        GLES20.glGenFramebuffers(1, idData,0);
        framebufferId = idData[0];

        //生成一个新的texture
        int [] textureData = new int[1];
        GLES20.glGenTextures(1, textureData,0);
        textureId = textureData[0];

        //切换到新的frame buffer上面
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);

        // 绑定纹理，后面的纹理多有操作都将影响到该纹理上
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // 创建纹理图像(刚开始没有图像数据，所以数据部分直接使用 null )
       GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
               GLES20.GL_UNSIGNED_BYTE, null);

        // 设置缩小过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // 设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // 设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


        /* 设置FBO的颜色附着点为纹理对象
         */
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, textureId, 0);


        // 切换到默认纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        //切换到之前的frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFramebuffer[0]);
    }

    public void release()
    {
        // Each id is set to 0 before its delete call, so a second release deletes nothing.
        if(textureId != 0) {
            int textures[] = new int[1];
            textures[0] = textureId;
            textureId = 0;
            GLES20.glDeleteTextures(1, textures, 0);
        }

        if(framebufferId != 0) {
            int frames[] = new int[1];
            frames[0] = framebufferId;
            framebufferId = 0;
            GLES20.glDeleteFramebuffers(1, frames, 0);
        }
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Only stores the size: it reaches the texture only before the first allocation, while begin's
     * viewport always uses the current values.
     */
    public void setSize(int w, int h)
    {
        width = w;
        height = h;
    }
}
