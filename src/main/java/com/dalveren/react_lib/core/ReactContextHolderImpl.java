package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/**
 * ReactContextHolder over React Native 0.73: the React context is the one the installed React
 * adapter reports; null while no React instance runs.
 */
public class ReactContextHolderImpl implements ReactContextHolder {

    public boolean debugMode;

    @Override
    public ReactContext getContext() {
        Object context = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        return context instanceof ReactContext ? (ReactContext) context : null;
    }

    @Override
    public Context getApplicationContext() {
        return AppProxy.getInstance().getApplication();
    }

    @Override
    public Activity getActivity() {
        ReactContext context = getContext();
        return context == null ? null : context.getCurrentActivity();
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
