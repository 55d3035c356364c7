/*
 * Turns a Glide Drawable resource into encoded bytes. It branches on the drawable's runtime class
 * and hands the work to one of two injected encoders. The pool and both encoders are set at
 * construction and are only read after that.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableToBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                     @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
                                     @NonNull ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {

        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        // The type is tested on the unwrapped drawable, but the GIF branch forwards the original
        // resource object rather than a new wrapper.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is wrapped in a BitmapResource tied to the shared pool, so the bitmap
            // encoder receives the Resource<Bitmap> its signature requires.
            return bitmapEncoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);

        } else if (drawable instanceof GifDrawable) {
            return gifEncoder.transcode(toGifResource(toTranscode), options);

        } else {
            // Any other drawable class, such as a ColorDrawable, is not encoded, and the caller
            // receives null instead of bytes.
            return null;
        }
    }

    @NonNull
    public static Resource<GifDrawable> toGifResource(
            @NonNull Resource<Drawable> toTranscode) {
        // Only called with GifDrawable resources; the raw cast changes the generic type.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }
}
