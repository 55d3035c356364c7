/*
 * Abstract EGL rendering context whose subclasses manage surfaces, make the context current, swap
 * buffers and release resources. Static factories choose between the EglContextImpl14 and
 * EglContextImpl10 implementations. Each factory takes an attribute list, usually one of the
 * CONFIG_ATTRIBS arrays built once in the static block, and an optional holder for a context to
 * share, which is cast to the chosen implementation's holder class.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;

public abstract class EglBase {
    public static class EglContextHolder {
    }

    public static final Object LOCK = new Object();
    /**
     * Placed after EGL_RENDERABLE_TYPE in every config below.
     */
    public static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Attribute key used only by CONFIG_ATTRIBS_RECORDABLE, paired with the value 1.
     */
    public static final int EGL_RECORDABLE_ANDROID = 12610;
    /**
     * Assigned in the static block. Each array is a flat list of key, value pairs ending with
     * EGL_NONE, which marks the end of an EGL attribute list.
     */
    public static final int[] CONFIG_ATTRIBS_BASIC;
    public static final int[] CONFIG_ATTRIBS_RGBA;
    public static final int[] CONFIG_ATTRIBS_PIXEL_BUFFER;
    public static final int[] CONFIG_ATTRIBS_PIXEL_RGBA_BUFFER;
    public static final int[] CONFIG_ATTRIBS_RECORDABLE;
    public static final int[] CONFIG_ATTRIBS_DEPTH;

    public abstract void createWindowSurface(Surface surface);

    public abstract void createTextureSurface(SurfaceTexture surfaceTexture);

    public abstract EglContextHolder getContext();

    public abstract void detach();

    public abstract void release();

    public abstract boolean isCurrent();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void makeCurrent();

    public abstract void makeNoCurrent();

    public abstract void setSize(int width, int height);

    public abstract void setPresentationTime(long timestamp);

    public abstract void swapBuffers();

    // Uses the EGL14 implementation when it is supported and the shared context is compatible
    public static EglBase createWithContextAndConfig(EglContextHolder eglContext,
                                                     int[] configAttributes) {
        // A non-null holder that is not an Egl14ContextHolder is cast to Egl10ContextHolder, so a
        // holder of any other type throws ClassCastException.
        return EglContextImpl14.isSupported() && (eglContext == null || eglContext instanceof EglContextImpl14.Egl14ContextHolder)
                ? new EglContextImpl14((EglContextImpl14.Egl14ContextHolder) eglContext, configAttributes)
                : new EglContextImpl10((EglContextImpl10.Egl10ContextHolder) eglContext, configAttributes);
    }
    /**
     * Always builds the EGL10 implementation with no shared context and no EGL14 support check.
     */
    public static EglBase createFromConfig(int[] configAttributes) {
        return new EglContextImpl10(null, configAttributes);
    }

    /**
     * Always builds the EGL14 implementation around an android.opengl context, skipping the
     * isSupported check used by createWithContextAndConfig.
     */
    public static EglBase createShared(EGLContext sharedContext, int[] configAttributes) {
        return new EglContextImpl14(new EglContextImpl14.Egl14ContextHolder(sharedContext), configAttributes);
    }

    public static EglBase createRoot(int[] configAttributes) {
        return new EglContextImpl14(null, configAttributes);
    }

    /**
     * Uses 8-bit red, green and blue with no alpha, and lets createWithContextAndConfig pick the
     * implementation.
     */
    public static EglBase createDefault() {
        return createWithContextAndConfig(null, CONFIG_ATTRIBS_BASIC);
    }

    public static EglBase createWithContext(EglContextHolder eglContext) {
        return createWithContextAndConfig(eglContext, CONFIG_ATTRIBS_BASIC);
    }

    /**
     * Shares a javax.microedition EGL10 context with a new EGL10 implementation.
     */
    public static EglBase createLegacy(javax.microedition.khronos.egl.EGLContext sharedContext, int[] configAttributes) {
        return new EglContextImpl10(new EglContextImpl10.Egl10ContextHolder(sharedContext), configAttributes);
    }

    static {
        // The six configs differ only in their extras: RGBA adds 8-bit alpha, the PIXEL variants
        // request pbuffer surfaces, RECORDABLE adds the recordable flag, and DEPTH adds a 16-bit
        // depth buffer.
        CONFIG_ATTRIBS_BASIC = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };

        CONFIG_ATTRIBS_RGBA = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };

        CONFIG_ATTRIBS_PIXEL_BUFFER = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        CONFIG_ATTRIBS_PIXEL_RGBA_BUFFER = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        CONFIG_ATTRIBS_RECORDABLE = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_NONE
        };

        CONFIG_ATTRIBS_DEPTH = new int[]{
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
    }
}
