package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoOpMemoryCache implements ResourceCache {
  public RemovalListener listener;

  @Override
  public void clearMemory() {

  }

  @Override
  public void setSizeMultiplier(final float v) {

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
  public void setRemovalListener(@NonNull final RemovalListener listener) {
    this.listener = listener;
  }

  @Override
  public void trimTo(final int i) {

  }

  @Nullable
  @Override
  public ResourceWrapper<?> get(@NonNull final DigestWritable key) {
    // Always misses, since nothing is ever stored.
    return null;
  }

  @Nullable
  @Override
  public ResourceWrapper<?> put(@NonNull final DigestWritable key, @Nullable final ResourceWrapper<?> resource) {
    // Each non-null resource goes straight to the listener as evicted. Calling put before
    // setRemovalListener throws NullPointerException.
    if (resource != null) {
      listener.onEvicted(resource);
    }
    return null;
  }
}
