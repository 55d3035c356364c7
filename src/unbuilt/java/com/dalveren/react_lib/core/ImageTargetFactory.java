package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Picks an ImageView target from the requested resource class.
 */
public class ImageTargetFactory {
    @NonNull
    public <Z> ViewResourceTarget<ImageView, Z> buildTarget(@NonNull ImageView view, @NonNull Class<Z> clazz) {
        // Bitmap must match exactly and is checked before Drawable.
        if (Bitmap.class.equals(clazz)) {
            return (ViewResourceTarget<ImageView, Z>) new BitmapImageTarget(view);
        }

        // Any Drawable subclass gets the drawable target.
        if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewResourceTarget<ImageView, Z>) new DrawableImageTarget(view);
        }
        // Other classes need a transcoder to Bitmap or Drawable first.
        throw new IllegalArgumentException(
            "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
