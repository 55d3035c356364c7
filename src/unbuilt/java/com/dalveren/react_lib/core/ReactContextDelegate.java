/*
 * Extends ReactContextBase so that a settable ReactDelegate can supply the looper, resource
 * manager, style resolver, page router and animator. Each getter reads the delegate on every call
 * and falls back to the superclass when no delegate is set. For four of them it also falls back
 * when the delegate's method returns null. Replacing the delegate takes effect on the next getter
 * call.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ReactContextDelegate extends ReactContextBase{
    /**
     * Null until set, directly or through setDelegate; while null, every overridden getter returns
     * the superclass value.
     */
    public ReactDelegate delegate;

    public ReactContextDelegate(Context context) {
        super(context);
    }

    @Override
    public Looper getLooper() {
        Handler handler = delegate != null ? delegate.getHandler() : null;
        if (handler != null) {
            return handler.getLooper();
        }
        return super.getLooper();
    }

    @Override
    public RendererFactory getResourceManager() {
        RendererFactory appServices = delegate != null ? delegate.getConfigService() : null;
        if (appServices != null) {
            return appServices;
        }
        return super.getResourceManager();
    }

    /**
     * The delegate itself is returned as the style resolver, so it must be a MediaSourceProvider2;
     * there is no null-result fallback here.
     */
    @Override
    public MediaSourceProvider2 getStyleResolver() {
        if (delegate != null) {
            return delegate;
        }
        return super.getStyleResolver();
    }

    @Override
    public BufferPolicy getPageRouter() {
        BufferPolicy sessionService = delegate != null ? delegate.getSessionService() : null;
        if (sessionService != null) {
            return sessionService;
        }
        return super.getPageRouter();
    }

    @Override
    public Animator getAnimator() {
        Animator snapshotService = delegate != null ? delegate.getAnimator() : null;
        if (snapshotService != null) {
            return snapshotService;
        }
        return super.getAnimator();
    }

    public void setDelegate(ReactDelegate delegate) {
        this.delegate = delegate;
    }
}
