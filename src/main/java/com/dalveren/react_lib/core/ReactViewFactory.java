/*
 * Produces React root views and wraps plain views for background handling. Each call returns a new
 * object.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.reactframework.impl.v073.react.views.view.ReactRootViewImpl;

public class ReactViewFactory implements ViewFactory {

    @Override
    public ReactRootView createRootView(@NonNull Context context) {
        // The returned root view is bound to the given context.
        return new ReactRootViewImpl(context);

    }

    @Override
    public BorderView wrapView(@NonNull View view) {
        return new CleanableBackgroundManager(view);
    }
}
