package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class GifFrameDecoder implements ResourceDecoder<GifFrameSource, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(
            @NonNull final GifFrameSource source, @NonNull final Options options) {
        // Accepts every source with any options.
        return true;
    }

    @Override
    public DataFetcher<Bitmap> decode(
            @NonNull final GifFrameSource source,
            final int width, final int height,
            @NonNull final Options options) {
        // Width, height and options are ignored; each decode asks the source for its next frame.
        return PooledBitmapFetcher.obtain(source.getNextFrame(), bitmapPool);
    }
}
