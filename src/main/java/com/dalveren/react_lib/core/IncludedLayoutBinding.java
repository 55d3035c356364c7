package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of a layout the data-binding layouts include (callers only hold its root). */
public final class IncludedLayoutBinding implements ViewBinding {
    private final View root;

    private IncludedLayoutBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View view) {
        return new IncludedLayoutBinding(view);
    }
}
