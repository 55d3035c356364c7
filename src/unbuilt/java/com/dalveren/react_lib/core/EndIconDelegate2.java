/*
 * Base for behaviours attached to a TextInputLayout's end icon. The constructor caches the layout,
 * its context and its end icon view for subclasses, which must implement initEndIcon. By default,
 * visibility changes are ignored, no tinting is requested and every box background mode is
 * accepted.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate2 {
    protected Context context;
    protected TextInputLayout textInputLayout;
    protected CheckableImageButton endIconView;


    public EndIconDelegate2(@NonNull TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.endIconView = textInputLayout.getEndIconView();
    }


    public abstract void initEndIcon();


    public void onEndIconVisibilityChanged(boolean visible) {
    }


    public boolean shouldTintEndIcon() {
        return false;
    }


    public boolean isBoxBackgroundModeSupported(int boxBackgroundMode) {
        return true;
    }
}
