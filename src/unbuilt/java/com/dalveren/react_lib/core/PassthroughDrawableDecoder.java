/*
 * A source decoder that accepts every Drawable and returns it wrapped as a resource without
 * decoding it. Width, height and options are ignored.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PassthroughDrawableDecoder implements SourceDecoder<Drawable, Drawable> {
    @Nullable
    @Override public ResourceWrapper<Drawable> decode(@NonNull Drawable source, int width, int height,
        @NonNull RequestOptions2 options) {
        return DrawableResources.wrap(source);
    }

    @Override public boolean handles(@NonNull Drawable source, @NonNull RequestOptions2 options) {
        return true;
    }
}
