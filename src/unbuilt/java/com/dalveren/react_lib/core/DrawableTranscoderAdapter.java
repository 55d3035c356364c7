/*
 * Wraps a Drawable transcoder for resources of type R. transcode gets the delegate's Drawable
 * target and wraps it. When a resource arrives, the wrapper converts it with the subclass's
 * toBitmap, places the bitmap in a BitmapDrawable built with the callback view's Resources, and
 * passes that to the Drawable target.
 */
package com.dalveren.react_lib.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Lets resources of type R reuse a Drawable transition by converting them to a Bitmap first.
 *
 * @param <R> The resource type that is converted to a Bitmap.
 */
public abstract class DrawableTranscoderAdapter<R> implements ResourceTranscoder<R> {

    public final ResourceTranscoder<Drawable> delegate;

    public DrawableTranscoderAdapter(ResourceTranscoder<Drawable> delegate) {
        this.delegate = delegate;
    }

    public abstract Bitmap toBitmap(R datum);

    @Override
    public ResourceTarget<R> transcode(DataSource dataSource, boolean isArchiver) {
        ResourceTarget<Drawable> drawable = delegate.transcode(dataSource, isArchiver);
        return new DrawableResourceWrapper(drawable);
    }

    public final class DrawableResourceWrapper implements ResourceTarget<R> {

        public final ResourceTarget<Drawable> drawableResource;

        public DrawableResourceWrapper(ResourceTarget<Drawable> drawableResource) {
            this.drawableResource = drawableResource;
        }

        @Override
        public boolean onResourceReady(R resource, ResourceTarget.ResourceCallback callback) {
            // The Resources come from the callback's view, so the BitmapDrawable takes that view's
            // display density. The target's return value is passed back unchanged.
            Resources res = callback.getView().getResources();
            BitmapDrawable cd = new BitmapDrawable(res, toBitmap(resource));
            return drawableResource.onResourceReady(cd, callback);
        }
    }
}
