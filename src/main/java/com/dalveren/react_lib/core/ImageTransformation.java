/*
 * Declares a transform that takes a Glide resource and returns a resource of the same type for a
 * target output width and height.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ImageTransformation<T> extends DigestWritable {
  @NonNull
  com.bumptech.glide.load.engine.Resource<T> transform(
      @NonNull Context context, @NonNull com.bumptech.glide.load.engine.Resource<T> resource, int outWidth, int outHeight);
}
