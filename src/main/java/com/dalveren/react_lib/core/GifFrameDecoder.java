/*
 * Glide decoder that turns a GifDecoder into a Bitmap resource holding the frame returned by
 * getNextFrame. It accepts every source and ignores the requested width, height and options.
 * Because bitmapPool is passed in, the bitmap goes back to the pool when the resource is recycled.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(
            @NonNull final GifDecoder source, @NonNull final Options options) {
        // Returns true for any source and any options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(
            @NonNull final GifDecoder source,
            final int width, final int height,
            @NonNull final Options options) {
        // BitmapResource.obtain returns null when getNextFrame returns no bitmap.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }
}
