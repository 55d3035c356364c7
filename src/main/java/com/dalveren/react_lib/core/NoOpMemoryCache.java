/*
 * Resource cache that never keeps anything: sizes are always zero, lookups always miss, and the
 * limit and trim calls do nothing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoOpMemoryCache implements ResourceCache {
  public RemovalListener listener;

  @Override
  public void evictAll() {

  }

  @Override
  public void setLoadFactor(final float v) {

  }

  @Override
  public long getCurrentSize() {
    return 0;
  }

  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void addRemovalListener(@NonNull final RemovalListener listener) {
    // Only one listener is held; a later call replaces the earlier one.
    this.listener = listener;
  }

  @Override
  public void trimTo(final int i) {

  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<?> get(@NonNull final DigestWritable key) {
    return null;
  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<?> put(@NonNull final DigestWritable key, @Nullable final com.bumptech.glide.load.engine.Resource<?> resource) {
    // Since nothing is stored, every non-null resource put is reported as evicted at once;
    // addRemovalListener must have run before the first such put.
    if (resource != null) {
      listener.onEvicted(resource);
    }
    return null;
  }
}
