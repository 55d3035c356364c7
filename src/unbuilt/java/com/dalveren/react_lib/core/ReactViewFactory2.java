/*
 * View factory that creates ReactRootViewImpl root views and wraps a view in a
 * CleanableBackgroundManager, which is the BorderView it returns.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.reactframework.impl.v063.react.views.view.ReactRootViewImpl;

public class ReactViewFactory2 implements ViewFactory {

    @Override
    public ReactRootView createRootView(@NonNull Context context) {
        return new ReactRootViewImpl(context);
    }

    /**
     * Each call makes a new wrapper, so wrapping the same view twice gives two separate wrappers.
     */
    @Override
    public BorderView wrapView(@NonNull View view) {
        return new CleanableBackgroundManager(view);
    }
}
