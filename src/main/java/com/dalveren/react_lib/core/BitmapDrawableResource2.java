/*
 * Wraps a BitmapDrawable as a Glide resource so the engine can measure it, prepare it before
 * display and hand its bitmap back to a BitmapPool when released. The size comes from CoreUtils2,
 * and initialize only warms the bitmap for drawing.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

public class BitmapDrawableResource2 extends DrawableResource<BitmapDrawable> implements Initializable {

    public final BitmapPool bitmapPool;

    public BitmapDrawableResource2(BitmapDrawable resource, BitmapPool bitmapPool) {
        super(resource);
        this.bitmapPool = bitmapPool;
    }

    @Override
    public int getSize() {
        return CoreUtils2.getAllocationSize(drawable.getBitmap());
    }

    @Override
    public void initialize() {
        drawable.getBitmap().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Puts the drawable's bitmap into the pool given at construction so later decodes can
        // reuse it.
        bitmapPool.put(drawable.getBitmap());
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }
}
