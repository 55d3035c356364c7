/*
 * Callback interface that receives ExoPlayer Metadata objects through onMetadata.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Metadata listener.
 */
public interface MetadataListener {

  void onMetadata(Metadata metadata);
}
