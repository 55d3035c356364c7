/*
 * Lets a BitmapDrawable be written to a file by taking out its Bitmap and passing it to a wrapped
 * Bitmap encoder. That wrapped encoder also chooses the encode strategy, so both kinds of resource
 * are stored the same way.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    public final BitmapPool bitmapPool;
    public final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(
            BitmapPool bitmapPool,
            ResourceEncoder<Bitmap> bitmapEncoder
    ) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file,
            @NonNull Options options) {
        BitmapDrawable drawable = data.get();
        // Wraps the drawable's bitmap in a Glide BitmapResource tied to the pool so the bitmap
        // encoder sees the same pixels. The returned flag is the delegate's own success result.
        Resource<Bitmap> resource = new com.bumptech.glide.load.resource.bitmap.BitmapResource(
                drawable.getBitmap(),
                bitmapPool
        );
        return bitmapEncoder.encode(resource, file, options);
    }
}
