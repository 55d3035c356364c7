package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Makes the framework build's views: React root views and the border/background helpers that
 * secure text views draw through (ReactViewFactory2).
 */
public interface ViewFactory {

    ReactRootView createRootView(@NonNull Context context);

    BorderView wrapView(@NonNull View view);
}
