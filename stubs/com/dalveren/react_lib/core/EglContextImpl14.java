// Stand-in for the push SDK's EGL14 context: creates no EGL display, context or surface (no GL on this host).
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Build;
import android.view.Surface;

public class EglContextImpl14 extends EglBase {
    public static class Egl14ContextHolder extends EglContextHolder {
        public final EGLContext context;

        public Egl14ContextHolder(EGLContext context) {
            this.context = context;
        }
    }

    private final EglContextHolder holder;
    private int width;
    private int height;

    public EglContextImpl14(EglContextHolder shared, int[] configAttributes) {
        holder = shared != null ? shared : new EglContextHolder();
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @Override public void createWindowSurface(Surface surface) {}
    @Override public void createTextureSurface(SurfaceTexture surfaceTexture) {}
    @Override public EglContextHolder getContext() { return holder; }
    @Override public void detach() {}
    @Override public void release() {}
    @Override public boolean isCurrent() { return false; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public void makeCurrent() {}
    @Override public void makeNoCurrent() {}
    @Override public void setSize(int width, int height) { this.width = width; this.height = height; }
    @Override public void setPresentationTime(long timestamp) {}
    @Override public void swapBuffers() {}
}
