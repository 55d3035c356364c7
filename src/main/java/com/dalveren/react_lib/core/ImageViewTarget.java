/*
 * Abstracts an image view that a loader can drive: showing a placeholder or error state, clearing
 * it, and setting bitmaps, drawables or frames.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageViewTarget {
    ImageView getActualImageView();

    void applyBitmap(BitmapProvider bitmapProvider, Bitmap animation);

    void clearImage();

    void showPlaceholder();

    void showError();

    void setPlaceholder(Drawable placeholder);

    void setImageBitmap(Bitmap resource);

    void setImageDrawable(Drawable resource);

    void setBitmapFrame(Bitmap image);
}
