package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The props a view manager with a "viewType" prop handles (what ViewTypeDelegate2 calls).
 */
public interface ViewTypeManagerInterface<T extends View> {
    void setViewType(T view, @Nullable String value);
}
