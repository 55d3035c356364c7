/*
 * Applies a Bitmap transformation to a Drawable. The drawable is first converted to a Bitmap
 * resource using Glide's BitmapPool, then the wrapped transformation runs, and the result is
 * wrapped back into a drawable resource. When a drawable cannot be converted, it either throws or
 * passes through unchanged, depending on failOnUnconvertible. Equality, hashCode and the digest
 * depend only on the wrapped transformation.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements ImageTransformation<Drawable> {

    public final ImageTransformation<Bitmap> transformation;
    public final boolean failOnUnconvertible;

    public BitmapDrawableTransformation(
            ImageTransformation<Bitmap> transformation, boolean failOnUnconvertible) {
        this.transformation = transformation;
        this.failOnUnconvertible = failOnUnconvertible;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
            // failOnUnconvertible is not compared, so two instances that differ only in that flag
            // are equal. hashCode keeps the same rule.
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @NonNull
    @Override
    public ResourceWrapper<Drawable> transform(@NonNull Context context,
            @NonNull ResourceWrapper<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.Glide.ᐝ(context).ʽ();
        Drawable drawable = resource.get();

        ResourceWrapper<Bitmap> bitmapResource = BitmapTransformer
                .transform(bitmapPool, drawable, outWidth, outHeight);

        // A null result means the drawable could not be converted to a Bitmap.
        if (bitmapResource == null) {
            if (failOnUnconvertible) {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            }
            // With the flag false, the caller gets its own resource back untouched.
            return resource;
        }

        ResourceWrapper<Bitmap> transformed =
                transformation.transform(context, bitmapResource, outWidth, outHeight);
        // If the transformation returned the converted resource itself, nothing changed. That
        // intermediate bitmap resource is recycled, and the original drawable resource is returned
        // instead of a copy.
        if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
        }
        return convertToDrawable(context, transformed);
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The cache key digest comes only from the wrapped transformation, so changing the flag
        // does not change the key.
        transformation.updateDigest(messageDigest);
    }

    public ImageTransformation<BitmapDrawable> asBitmapDrawable() {
        // Unchecked cast through a wildcard that returns this same instance. No conversion
        // happens.
        return (ImageTransformation<BitmapDrawable>) (ImageTransformation<?>) this;
    }

    public final ResourceWrapper<Drawable> convertToDrawable(Context context,
            ResourceWrapper<Bitmap> bitmapResource) {
        // Unchecked cast through a wildcard, which lets the BitmapDrawable-typed wrapper be
        // returned as a Drawable resource.
        return (ResourceWrapper<Drawable>) (ResourceWrapper<?>) BitmapDrawableResource
                .wrap(context.getResources(), bitmapResource);
    }
}
