/*
 * Applies a bitmap transformation to the bitmap inside a BitmapHolderDrawable, stores the result
 * back on that drawable and returns the same resource. Equality, hash code and disk-cache key all
 * defer to the wrapped transformation, so wrappers of equal delegates compare equal.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BitmapTransformWrapper implements ImageTransformation<BitmapHolderDrawable> {

    public final ImageTransformation<Bitmap> delegate;

    public BitmapTransformWrapper(ImageTransformation<Bitmap> transformation) {
        this.delegate = Preconditions3.checkNotNull(transformation);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof BitmapTransformWrapper) {
            BitmapTransformWrapper other = (BitmapTransformWrapper) object;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    @NonNull
    public ResourceWrapper<BitmapHolderDrawable> transform(@NonNull Context context, @NonNull ResourceWrapper<BitmapHolderDrawable> resource,
                                                           int outWidth, int outHeight) {
        BitmapHolderDrawable holderDrawable = resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.ᐝ(context).ʽ();
        Bitmap bitmap = holderDrawable.getBitmap();
        ResourceWrapper<Bitmap> oldResource = new BitmapResource(bitmap, bitmapPool);
        ResourceWrapper<Bitmap> newResource = delegate.transform(context, oldResource, outWidth, outHeight);
        // The old bitmap is recycled only when the delegate returned a different resource; if it
        // returned the input, that bitmap is still in use.
        if (!oldResource.equals(newResource)) {
            oldResource.recycle();
        }
        Bitmap newBitmap = newResource.get();
        // The drawable keeps the delegate together with the new bitmap, and the original resource
        // object is returned.
        holderDrawable.setTransformation(delegate, newBitmap);
        return resource;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
    }
}
