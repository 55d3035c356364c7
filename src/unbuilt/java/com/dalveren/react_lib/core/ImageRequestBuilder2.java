/*
 * Fluent wrapper around one ImageRequest2.Builder. Constructors seed the builder with a context,
 * plus a fragment or view where given. Chained setters forward to that same builder, so settings
 * pile up across calls. Terminal methods such as into, load, preload and getDrawable build a
 * request from the current state and hand it to request.requestOptions.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.dalveren.imageloader.constants.Priority;
import com.dalveren.imageloader.constants.ResourceType;
import com.dalveren.imageloader.constants.Shape;

public class ImageRequestBuilder2 {
   public Context context;
   public ImageRequest2.Builder requestBuilder;

   public ImageRequestBuilder2(Activity activity) {
      this.context = activity;
      this.requestBuilder = ImageRequest2.newBuilder().setContext(this.context);
   }

   public ImageRequestBuilder2(Fragment fragment) {
      // getActivity() returns null while the fragment is not attached, so the context can be null
      // here.
      this.context = fragment.getActivity();
      this.requestBuilder = ImageRequest2.newBuilder().setFragment(fragment).setContext(this.context);
   }

   public ImageRequestBuilder2(View view) {
      this.context = view.getContext();
      this.requestBuilder = ImageRequest2.newBuilder().setView(view).setContext(this.context);
   }

   public ImageRequestBuilder2(Context context) {
      this.context = context;
      this.requestBuilder = ImageRequest2.newBuilder().setContext(context);
   }

   public ImageRequestBuilder2 asGif() {
      this.requestBuilder.setResourceType(ResourceType.GIF);
      return this;
   }

   public ImageRequestBuilder2 asStaticWebp() {
      this.requestBuilder.setResourceType(ResourceType.STATIC_WEBP);
      return this;
   }

   public ImageRequestBuilder2 cacheKey(String key) {
      this.requestBuilder.setCacheKey(key);
      return this;
   }

   public ImageRequestBuilder2 centerCrop() {
      this.requestBuilder.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return this;
   }

   public ImageRequestBuilder2 centerInside() {
      this.requestBuilder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      return this;
   }

   public ImageRequestBuilder2 circle() {
      this.requestBuilder.setShape(Shape.CIRCLE);
      return this;
   }

   public ImageRequestBuilder2 circleWithBorder(int borderWidth) {
      // The border width goes through setRadius, the same setter cornerRadius uses.
      this.requestBuilder.setShape(Shape.CIRCLE).setRadius(borderWidth);
      return this;
   }

   public ImageRequestBuilder2 cornerRadius(int radius) {
      this.requestBuilder.setShape(Shape.CORNER).setRadius(radius);
      return this;
   }

   public ImageRequestBuilder2 dynamicWebp(boolean dynamicWebp) {
      // False selects STATIC_WEBP, the same as asStaticWebp.
      this.requestBuilder.setResourceType(dynamicWebp ? ResourceType.DYNAMIC_WEBP : ResourceType.STATIC_WEBP);
      return this;
   }

   public ImageRequestBuilder2 errorDrawable(Drawable drawable) {
      this.requestBuilder.setErrorDrawable(drawable);
      return this;
   }

   public ImageRequestBuilder2 errorRes(@DrawableRes int resId) {
      this.requestBuilder.setErrorResId(resId);
      return this;
   }

   public ImageRequestBuilder2 fallback(Drawable drawable) {
      this.requestBuilder.setFallbackDrawable(drawable);
      return this;
   }

   public ImageRequestBuilder2 fallbackRes(@DrawableRes int resId) {
      this.requestBuilder.setFallbackResId(resId);
      return this;
   }

   public ImageRequestBuilder2 fitCenter() {
      this.requestBuilder.setScaleType(ImageView.ScaleType.FIT_CENTER);
      return this;
   }

   public Drawable getDrawable() {
      // Returns the drawable to the caller instead of loading it into a view.
      ImageRequest2 request = this.requestBuilder.build();
      return request.requestOptions.drawable(request);
   }

   public void clearPlaceholder() {
      // Builds a request only to reach its requestOptions; this code changes no setting held in
      // the builder.
      this.requestBuilder.build().requestOptions.setPlaceholder(null);
   }

   public void clearErrorImage() {
      this.requestBuilder.build().requestOptions.setError(null);
   }

   public Drawable getDrawableDelayed(long timeout) {
      // The timeout value is passed to setTimestamp before the request is built.
      this.requestBuilder.setTimestamp(timeout);
      ImageRequest2 request = this.requestBuilder.build();
      return request.requestOptions.drawable(request);
   }

   public Drawable getDrawableForView(View view) {
      // The view is set on the builder before building, and drawableForView is used instead of
      // drawable.
      this.requestBuilder.setView(view);
      ImageRequest2 request = this.requestBuilder.build();
      return request.requestOptions.drawableForView(request);
   }

   public ImageRequestBuilder2 placeholderBitmap(Bitmap placeholderBitmap) {
      this.requestBuilder.setBitmap(placeholderBitmap);
      return this;
   }

   public ImageRequestBuilder2 placeholderRes(@DrawableRes int resId) {
      this.requestBuilder.setPlaceholderResId(resId);
      return this;
   }

   public ImageRequestBuilder2 placeholder(Drawable drawable) {
      this.requestBuilder.setPlaceholderDrawable(drawable);
      return this;
   }

   public ImageRequestBuilder2 priority(Priority priority) {
      this.requestBuilder.setPriority(priority);
      return this;
   }

   public void preload() {
      ImageRequest2 request = this.requestBuilder.build();
      request.requestOptions.preload(request);
   }

   public ImageRequestBuilder2 thumbnailRes(@DrawableRes int resId) {
      this.requestBuilder.setThumbnailResId(resId);
      return this;
   }

   public ImageRequestBuilder2 resize(int sampleSize) {
      this.requestBuilder.setSampleSize(sampleSize);
      return this;
   }

   public void into(ImageView target) {
      // Target set, request built and passed to load; intoWithCallback differs only in calling
      // loadWithCallback.
      this.requestBuilder.setTarget(target);
      ImageRequest2 request = this.requestBuilder.build();
      request.requestOptions.load(request);
   }

   public void load(Object tag) {
      // Same path as into, with a tag instead of an ImageView target.
      this.requestBuilder.setTag(tag);
      ImageRequest2 request = this.requestBuilder.build();
      request.requestOptions.load(request);
   }

   public void intoWithCallback(ImageView imageView) {
      this.requestBuilder.setTarget(imageView);
      ImageRequest2 request = this.requestBuilder.build();
      request.requestOptions.loadWithCallback(request);
   }

   public ImageRequestBuilder2 resourceType(ResourceType resourceType) {
      // Null maps to ResourceType.DEFAULT.
      this.requestBuilder.setResourceType(resourceType == null ? ResourceType.DEFAULT : resourceType);
      return this;
   }

   public ImageRequestBuilder2 scaleType(ImageView.ScaleType scaleType) {
      this.requestBuilder.setScaleType(scaleType);
      return this;
   }

   public ImageRequestBuilder2 size(int width, int height) {
      this.requestBuilder.setSize(width, height);
      return this;
   }

   public ImageRequestBuilder2 squareShape() {
      this.requestBuilder.setShape(Shape.SQUARE);
      return this;
   }

   public ImageRequestBuilder2 thumbnailDrawable(Drawable drawable) {
      this.requestBuilder.setThumbnailDrawable(drawable);
      return this;
   }

   public ImageRequestBuilder2 transformation(ImageTransformation transformation) {
      this.requestBuilder.setTransformer(transformation);
      return this;
   }

   public ImageRequestBuilder2 uri(Uri uri) {
      this.requestBuilder.setUri(uri);
      return this;
   }

   public ImageRequestBuilder2 path(String path) {
      this.requestBuilder.setPath(path);
      return this;
   }

   public ImageRequestBuilder2 url(String url) {
      this.requestBuilder.setUrl(url);
      return this;
   }

   public ImageRequestBuilder2 setTransformer(ImageLoadHandler transformer) {
      // Assigns the builder's requestOptions field directly rather than through a setter.
      this.requestBuilder.requestOptions = transformer;
      return this;
   }
}
