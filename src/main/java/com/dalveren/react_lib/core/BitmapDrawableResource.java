/*
 * Adapts a Glide Resource<Bitmap> into a Resource<BitmapDrawable> so bitmap-backed resources can
 * be handed out as drawables. Size, recycling and initialization all pass straight to the wrapped
 * bitmap resource, and the wrapper holds nothing beyond its two references. The static factories
 * build or receive the bitmap resource and route it through wrap, which is the one place that
 * turns a missing resource into a null result.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    public final Resources resources;
    public final Resource<Bitmap> bitmapResource;

    @Deprecated
    public static BitmapDrawableResource obtainForContext(Context context, Bitmap bitmap) {
        Resources resources = context.getResources();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Resource bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
        // If BitmapResource.obtain gives null, wrap returns null and the cast keeps it, so callers
        // of either deprecated factory must handle a null result.
        return (BitmapDrawableResource) wrap(resources,
                bitmapResource);
    }

    @Deprecated
    public static BitmapDrawableResource obtainForResources(Resources resources,
            BitmapPool bitmapPool, Bitmap bitmap) {
        Resource bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
        return (BitmapDrawableResource) wrap(resources,
                bitmapResource);
    }

    @Nullable
    public static Resource<BitmapDrawable> wrap(@NonNull Resources resources,
            @Nullable Resource<Bitmap> resource) {
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, resource);
    }

    public BitmapDrawableResource(
            @NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        // Builds a fresh BitmapDrawable on every call, and all of them share the one bitmap held
        // by the wrapped resource.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        // Forwards only when the wrapped resource is itself Initializable, and otherwise does
        // nothing.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }
}
