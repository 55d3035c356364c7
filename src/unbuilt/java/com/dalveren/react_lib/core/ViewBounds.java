package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** An immutable tuple of bounds information associated with view layout. */
@AutoValue
public abstract class ViewBounds {

    @CheckResult
    @NonNull
    public static ViewBounds create(@NonNull View view, int left, int top, int right, int bottom) {
        return new AutoValue_ViewBounds(view, left, top, right, bottom);
    }

    /**
     * The view whose bounds this tuple represents.
     */
    @NonNull
    public abstract View getView();

    /**
     * The left position of the view.
     */
    public abstract int getLeft();

    /**
     * The top position of the view.
     */
    public abstract int getTop();

    /**
     * The right position of the view.
     */
    public abstract int getRight();

    /**
     * The bottom position of the view.
     */
    public abstract int getBottom();
}
