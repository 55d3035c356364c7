package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * Converts a list of {@link StreamKey stream keys} into another form.
 */
public interface StreamKeysConverter<T> {
  /**
   * @param streamKeys The stream keys to convert.
   * @return The converted stream keys.
   */
  T fromStreamKeys(List<StreamKey> streamKeys);
}
