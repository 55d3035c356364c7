/*
 * Callbacks for a ready resource and a failed load, each receiving a key and a DigestWritable.
 */
package com.dalveren.react_lib.core;

public interface EngineJobListener {
    void onResourceReady(com.bumptech.glide.load.engine.g<?> key, DigestWritable value,
                         com.bumptech.glide.load.engine.h<?> resource);

    void onLoadFailed(com.bumptech.glide.load.engine.g<?> key, DigestWritable value);
}
