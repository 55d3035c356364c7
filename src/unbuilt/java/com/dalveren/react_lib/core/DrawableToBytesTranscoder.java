package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Picks an encoder by drawable type. Any other drawable yields null, so callers must handle a null
 * result.
 */
public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    public final ResourceTranscoder<BitmapHolderDrawable, byte[]> gifEncoder;

    public DrawableToBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                     @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
                                     @NonNull ResourceTranscoder<BitmapHolderDrawable, byte[]> gifEncoder) {

        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Nullable
    @Override
    public ResourceWrapper<byte[]> transcode(@NonNull ResourceWrapper<Drawable> toTranscode, @NonNull RequestOptions2 options) {
        Drawable drawable = toTranscode.get();
        // BitmapDrawable is tested first, so a drawable matching both checks takes the bitmap
        // path.
        if (drawable instanceof BitmapDrawable) {
            return bitmapEncoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);

        } else if (drawable instanceof BitmapHolderDrawable) {
            return gifEncoder.transcode(toGifResource(toTranscode), options);

        } else {
            return null;
        }
    }

    @NonNull
    public static ResourceWrapper<BitmapHolderDrawable> toGifResource(
            @NonNull ResourceWrapper<Drawable> toTranscode) {
        // Only called with BitmapHolderDrawable resources; the raw cast changes the generic type.
        return (ResourceWrapper<BitmapHolderDrawable>) (ResourceWrapper) toTranscode;
    }
}
