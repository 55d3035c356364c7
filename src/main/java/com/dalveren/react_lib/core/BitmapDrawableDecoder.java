/*
 * A Glide ResourceDecoder that runs a wrapped Bitmap decoder and returns its result as a
 * BitmapDrawable tied to the given Resources. The Context constructor and the deprecated pool
 * constructor both funnel into the Resources constructor, which keeps only the Resources and the
 * inner decoder. Both handles and decode delegate to that inner decoder, so it alone decides which
 * sources are accepted.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {

  public final Resources resources;
  public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

  public BitmapDrawableDecoder(Context context, ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
    this(context.getResources(), bitmapDecoder);
  }

  /** @deprecated The bitmap pool is ignored; use {@link #BitmapDrawableDecoder(android.content.res.Resources, ResourceDecoder)}. */
  @Deprecated
  public BitmapDrawableDecoder(Resources resources, BitmapPool bitmapPool,
      ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
    this(resources, bitmapDecoder);
  }

  public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapDecoder = Preconditions.checkNotNull(bitmapDecoder);
  }

  @Override
  public boolean handles(@NonNull DataType source, @NonNull Options options) throws IOException {
    return bitmapDecoder.handles(source, options);
  }

  @Override
  public Resource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull Options options)
      throws IOException {
    // Width, height and options pass through unchanged. The drawable is only built when get is
    // called on the returned resource, and Glide's obtain turns a null bitmap resource into a null
    // result.
    Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);

    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
