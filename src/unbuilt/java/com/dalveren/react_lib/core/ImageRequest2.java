/*
 * Describes a single image load: its sources (url, uri, path, bitmap), the target view,
 * placeholder, error and fallback images, shape, size and other display options. Requests are
 * normally made through ImageRequestBuilder2. Its setters store a value and return the builder for
 * chaining, and build copies every builder field into a new ImageRequest2. setContext is the one
 * setter with a side effect: it also fetches the RequestOptions delegate from ServiceLocator5 for
 * that context. No field is validated or required by either class.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.imageloader.constants.Priority;
import com.dalveren.imageloader.constants.ResourceType;
import com.dalveren.imageloader.constants.Shape;

public class ImageRequest2 {

  /**
   * Marker for an unset numeric value; no field in this file is initialised to it.
   */
  public static final int NO_VALUE = -1;

  /**
   * Options taken from the builder, either passed to setRequestOptions or fetched by setContext;
   * null when neither ran.
   */
  @Nullable
  public RequestOptions requestOptions;
  /**
   * Starts at ResourceType.DEFAULT, so the field has a value even when the builder never sets one.
   */
  @NonNull
  public ResourceType resourceType = ResourceType.DEFAULT;
  @NonNull
  public Shape shape = Shape.RECTANGLE;
  public Priority priority;
  /**
   * Resource ids default to 0 when unset, not to NO_VALUE.
   */
  public int placeholderResId;
  @DrawableRes
  public int errorResId;
  public int fallbackResId;
  @DrawableRes
  public int thumbnailResId;
  @Nullable
  public Drawable placeholderDrawable;
  @Nullable
  public Drawable errorDrawable;
  @Nullable
  public Drawable fallbackDrawable;
  @Nullable
  public Drawable overlayDrawable;
  @Nullable
  public ImageView target;
  @Nullable
  public String url;
  @Nullable
  public Uri uri;
  @Nullable
  public Bitmap bitmap;
  @Nullable
  public Object tag;
  @Nullable
  public View view;
  @Nullable
  public String cacheKey;
  public int radius;

  public Context context;
  @Nullable
  public Fragment fragment;
  public int width;
  @Nullable
  public String path;
  /**
   * Starts at 1 only for a request built by hand; build overwrites it with the builder's value.
   */
  public int sampleSize = 1;
  public int height;
  public long timestamp = 0;
  public ImageView.ScaleType scaleType;
  @Nullable
  public Transformer transformer;

  /**
   * Entry point for building a request; a fresh builder has every field at its default.
   */
  public static ImageRequestBuilder2 newBuilder() {
    return new ImageRequestBuilder2();
  }

  /**
   * No-arg constructor used by build; fields may also be assigned directly afterwards.
   */
  public ImageRequest2() {
  }

  /**
   * Mutable builder that can be reused: each build call yields a separate request holding the
   * values current at that moment. Drawables, bitmaps and views are shared by reference.
   */
  public static final class ImageRequestBuilder2 {

    @Nullable
    public Context context;
    @Nullable
    public String url;
    @Nullable
    public Uri uri;
    @Nullable
    public ImageView target;
    @Nullable
    public RequestOptions requestOptions;
    public int placeholderResId;
    public Priority priority;
    /**
     * Like shape below, keeps its default unless the setter is called.
     */
    @NonNull
    public ResourceType resourceType = ResourceType.DEFAULT;
    @Nullable
    public ImageView.ScaleType scaleType;
    public int radius;
    @DrawableRes
    public int errorResId;
    public int fallbackResId;
    @NonNull
    public Shape shape = Shape.RECTANGLE;
    @DrawableRes
    public int thumbnailResId;
    @Nullable
    public Drawable placeholderDrawable;
    @Nullable
    public Drawable errorDrawable;
    @Nullable
    public Drawable fallbackDrawable;
    @Nullable
    public Drawable overlayDrawable;
    @Nullable
    public String path;
    @Nullable
    public View view;
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public String cacheKey;
    public int width;
    /**
     * Defaults to 0 here, unlike the request's initial 1; because build copies it across, an unset
     * builder yields sampleSize 0.
     */
    public int sampleSize;
    public int height;
    public long timestamp;
    @Nullable
    public Object tag;
    @Nullable
    public Fragment fragment;
    @Nullable
    public Transformer transformer;

    public ImageRequestBuilder2 setFallbackResId(int fallbackResId) {
      this.fallbackResId = fallbackResId;
      return this;
    }

    public ImageRequestBuilder2 setHeight(int height) {
      this.height = height;
      return this;
    }

    public ImageRequestBuilder2 setUrl(String url) {
      this.url = url;
      return this;
    }

    public ImageRequestBuilder2 setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    public ImageRequestBuilder2 setTarget(ImageView target) {
      this.target = target;
      return this;
    }

    public ImageRequestBuilder2 setRequestOptions(RequestOptions requestOptions) {
      this.requestOptions = requestOptions;
      return this;
    }

    public ImageRequestBuilder2 setPlaceholderResId(int placeholderResId) {
      this.placeholderResId = placeholderResId;
      return this;
    }

    public ImageRequestBuilder2 setErrorResId(int errorResId) {
      this.errorResId = errorResId;
      return this;
    }

    public ImageRequestBuilder2 setPlaceholderDrawable(Drawable placeholderDrawable) {
      this.placeholderDrawable = placeholderDrawable;
      return this;
    }

    public ImageRequestBuilder2 setErrorDrawable(Drawable errorDrawable) {
      this.errorDrawable = errorDrawable;
      return this;
    }

    public ImageRequestBuilder2 setRadius(int radius) {
      this.radius = radius;
      return this;
    }

    public ImageRequestBuilder2 setFallbackDrawable(Drawable fallbackDrawable) {
      this.fallbackDrawable = fallbackDrawable;
      return this;
    }

    public ImageRequestBuilder2 setPriority(Priority priority) {
      this.priority = priority;
      return this;
    }

    public ImageRequestBuilder2 setScaleType(ImageView.ScaleType scaleType) {
      this.scaleType = scaleType;
      return this;
    }

    public ImageRequestBuilder2 setShape(Shape shape) {
      this.shape = shape;
      return this;
    }

    public ImageRequestBuilder2 setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public ImageRequestBuilder2 setWidth(int width) {
      this.width = width;
      return this;
    }

    public ImageRequestBuilder2 setSampleSize(int sampleSize) {
      this.sampleSize = sampleSize;
      return this;
    }

    public ImageRequestBuilder2 setCacheKey(String cacheKey) {
      this.cacheKey = cacheKey;
      return this;
    }

    public ImageRequestBuilder2 setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      return this;
    }

    public ImageRequestBuilder2 setTag(Object tag) {
      this.tag = tag;
      return this;
    }

    public ImageRequestBuilder2 setThumbnailResId(int thumbnailResId) {
      this.thumbnailResId = thumbnailResId;
      return this;
    }

    public ImageRequestBuilder2 setResourceType(@NonNull ResourceType resourceType) {
      this.resourceType = resourceType;
      return this;
    }

    public ImageRequestBuilder2 setOverlayDrawable(Drawable overlayDrawable) {
      this.overlayDrawable = overlayDrawable;
      return this;
    }

    public ImageRequestBuilder2 setView(View view) {
      this.view = view;
      return this;
    }

    /**
     * Besides storing the context, looks up the RequestOptions delegate for it, replacing any
     * value passed to setRequestOptions earlier. Calling setRequestOptions afterwards overrides
     * the delegate instead, so call order decides which options win.
     */
    public ImageRequestBuilder2 setContext(@NonNull Context context) {
      this.context = context;
      requestOptions = ServiceLocator5.getInstance(context).getDelegate();
      return this;
    }

    public ImageRequestBuilder2 setFragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    public ImageRequestBuilder2 setPath(String path) {
      this.path = path;
      return this;
    }

    public ImageRequestBuilder2 setTransformer(@Nullable Transformer transformer) {
      this.transformer = transformer;
      return this;
    }

    /**
     * Sets width and height together.
     */
    public ImageRequestBuilder2 setSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    /**
     * Copies each builder field into a new request by plain assignment; nothing is checked, so a
     * request may lack a source or a target.
     */
    public ImageRequest2 build() {
      ImageRequest2 request = new ImageRequest2();
      request.context = this.context;
      request.priority = this.priority;
      request.url = this.url;
      request.uri = this.uri;
      request.target = this.target;
      request.requestOptions = this.requestOptions;
      request.placeholderResId = this.placeholderResId;
      request.errorResId = this.errorResId;
      request.placeholderDrawable = this.placeholderDrawable;
      request.errorDrawable = this.errorDrawable;
      request.radius = this.radius;
      request.scaleType = this.scaleType;
      request.fallbackDrawable = this.fallbackDrawable;
      request.fallbackResId = this.fallbackResId;
      request.shape = this.shape;
      request.path = this.path;
      request.transformer = this.transformer;
      request.timestamp = this.timestamp;
      request.width = this.width;
      request.height = this.height;
      request.sampleSize = this.sampleSize;
      request.bitmap = this.bitmap;
      request.tag = this.tag;
      request.thumbnailResId = this.thumbnailResId;
      request.resourceType = this.resourceType;
      request.overlayDrawable = this.overlayDrawable;
      request.view = this.view;
      request.cacheKey = this.cacheKey;
      request.fragment = this.fragment;
      return request;
    }

  }
}
