package com.dalveren.react_lib.core;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

public class BitmapDrawableResource2 extends BaseResourceWrapper<BitmapDrawable> implements InitializableResource {

    public final BitmapReusePool bitmapPool;

    public BitmapDrawableResource2(BitmapDrawable resource, BitmapReusePool bitmapPool) {
        super(resource);
        this.bitmapPool = bitmapPool;
    }

    @Override
    public int getSize() {
        return CoreUtils2.getAllocationSize(resource.getBitmap());
    }

    @Override
    public void initialize() {
        // Prepares the bitmap before its first draw so that frame does no extra work.
        resource.getBitmap().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Hands the bitmap to the pool for reuse; this drawable must not be drawn afterwards.
        bitmapPool.put(resource.getBitmap());
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }
}
