// Stand-in for the push SDK's EGL10 context: as EglContextImpl14, creates nothing.
package com.dalveren.react_lib.core;

import javax.microedition.khronos.egl.EGLContext;

public class EglContextImpl10 extends EglContextImpl14 {
    public static class Egl10ContextHolder extends EglContextHolder {
        public final EGLContext context;

        public Egl10ContextHolder(EGLContext context) {
            this.context = context;
        }
    }

    public EglContextImpl10(Egl10ContextHolder shared, int[] configAttributes) {
        super(shared, configAttributes);
    }
}
