/*
 * Narrows a Glide-style request manager so that every builder it hands out is typed as
 * ImageRequestBuilder and every chained setter returns ImageRequestManager. Most overrides call
 * the base method and cast its result. as is the only method here that constructs an
 * ImageRequestBuilder, so the casts rely on the base methods returning that builder type. Default
 * options are converted to GeneratedImageRequestOptions before they reach the base class.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {
    @Override
    public void addDefaultRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        // Options that already have the generated type pass through unchanged. Other options are
        // applied onto a new GeneratedImageRequestOptions, so the base class receives only the
        // generated type from this method.
        if (requestOptions instanceof GeneratedImageRequestOptions) {
            super.addDefaultRequestOptions(requestOptions);
        } else {
            super.addDefaultRequestOptions(new GeneratedImageRequestOptions().apply(requestOptions));
        }
    }

    public ImageRequestManager(@NonNull Glide glide, @NonNull ResultListener lifecycle, @NonNull ListenerSetProvider treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable bitmap) {
        // Each call picks the base overload by the parameter's declared type, so a null argument
        // still goes to the matching overload, not to load(Object).
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // The DrawableRes and RawRes annotations tell lint that the Integer should be a drawable
        // or raw resource id.
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object object) {
        return (ImageRequestBuilder) super.load(object);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    /**
     * Marked deprecated, unlike the other load overloads, but it still returns the narrowed
     * builder.
     */
    @Override
    @CheckResult
    @Deprecated
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public ImageRequestManager addDefaultRequestListener(ResourceCallback<Object> requestListener) {
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull ImageRequestOptions requestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds a new builder on each call and passes this manager to it along with its glide and
        // context; resourceClass sets the type the builder produces.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadAndCache() {
        return (ImageRequestBuilder) super.downloadAndCache();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<BitmapHolderDrawable> asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    /**
     * Typed to File, like downloadAndCache and downloadOnlyRequest; the model argument may be
     * null.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnly(@Nullable Object model) {
        return (ImageRequestBuilder) super.downloadOnly(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnlyRequest() {
        return (ImageRequestBuilder) super.downloadOnlyRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // A Bitmap argument resolves to this overload rather than load(Object), even though it is
        // declared last.
        return (ImageRequestBuilder) super.load(bitmap);
    }
}
