package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/**
 * Routes the "__PERF_LOADING__" prop (the page's loading flag) to the manager; other props go to
 * the base delegate. A null prop is read as false.
 */
public class LoadingStateViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & LoadingStateSetter<T>> extends BaseViewManagerDelegate<T, U> {
    public LoadingStateViewManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        if ("__PERF_LOADING__".equals(propName)) {
            mViewManager.set__PERF_LOADING__(view, value != null && (boolean) value);
        } else {
            super.setProperty(view, propName, value);
        }
    }
}
