/*
 * Declares a cache of Glide engine resources keyed by DigestWritable. It offers put and get,
 * current and maximum size, full eviction, trimming, a settable load factor and listeners with an
 * onEvicted callback.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceCache {
    long getCurrentSize();

    @Nullable
    com.bumptech.glide.load.engine.Resource<?> put(@NonNull DigestWritable key, @Nullable com.bumptech.glide.load.engine.Resource<?> resource);

    @Nullable
    com.bumptech.glide.load.engine.Resource<?> get(@NonNull DigestWritable key);

    void evictAll();

    void trimTo(int value);

    void addRemovalListener(@NonNull RemovalListener listener);

    void setLoadFactor(float value);

    long getMaxSize();

    interface RemovalListener {
        void onEvicted(@NonNull com.bumptech.glide.load.engine.Resource<?> resource);
    }
}
