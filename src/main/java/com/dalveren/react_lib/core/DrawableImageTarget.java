/*
 * Adapts Glide's ImageView target to Drawable results: whatever Glide passes to setResource,
 * including null, goes straight into the wrapped ImageView through setImageDrawable.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Deprecated
    public DrawableImageTarget(ImageView imageView, boolean z) {
        super(imageView, z);
    }

    @Override
    public void setResource(@Nullable Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }
}
