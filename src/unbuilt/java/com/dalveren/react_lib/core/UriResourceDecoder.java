/*
 * Decodes android.resource URIs into bitmaps in two steps. First the UriDrawableLoader loads a
 * drawable at the requested width and height. Then BitmapTransformer converts that drawable to a
 * bitmap, using the given bitmap pool.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link SourceDecoder} that decodes {@link Uri}s only for the
 * "android.resource" scheme.
 */
public class UriResourceDecoder implements SourceDecoder<Uri, Bitmap> {

    public final UriDrawableLoader drawableLoader;
    public final ReusableBitmapPool bitmapPool;

    public UriResourceDecoder(UriDrawableLoader drawableLoader, ReusableBitmapPool bitmapPool) {
        this.drawableLoader = drawableLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull RequestOptions2 options) {
        // Compares only the URI scheme, so any other scheme, or a missing one, gives false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }

    @Nullable
    @Override
    public ResourceWrapper<Bitmap> decode(@NonNull Uri source, int width, int height,
                                          @NonNull RequestOptions2 options) {
        ResourceWrapper<Drawable> wrapped = drawableLoader.load(source, width, height, options);
        // A null load result is returned as null rather than converted.
        if (wrapped == null) {
            return null;
        }

        Drawable drawable = wrapped.get();
        return BitmapTransformer.transform(bitmapPool, drawable, width, height);
    }
}
