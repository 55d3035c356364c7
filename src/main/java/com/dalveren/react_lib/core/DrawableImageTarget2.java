/*
 * Glide ImageView target that turns each loaded resource into a Drawable through the subclass's
 * createDrawable and sets it on the view, wrapping it first in FixedSizeDrawable when the layout
 * params give an explicit size.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public abstract class DrawableImageTarget2<T> extends com.bumptech.glide.request.target.ImageViewTarget<T> {

    public DrawableImageTarget2(ImageView view) {
        super(view);
    }

    @Deprecated
    public DrawableImageTarget2(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    public abstract Drawable createDrawable(T resource);

    @Override
    public void setResource(@Nullable final T resource) {

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // createDrawable receives the resource even when it is null, so implementations must
        // accept null.
        Drawable drawable = createDrawable(resource);

        // MATCH_PARENT and WRAP_CONTENT are negative constants, so only explicit positive pixel
        // sizes pass this check.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            drawable = new com.bumptech.glide.request.target.FixedSizeDrawable(drawable, lp.width, lp.height);
        }

        view.setImageDrawable(drawable);
    }
}
