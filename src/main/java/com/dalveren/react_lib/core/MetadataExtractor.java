/*
 * Contract that turns a metadata input buffer into Metadata; implementations may return null.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataExtractor {
   @Nullable
   Metadata extractMetadata(MetadataInputBuffer input);
}
