package com.dalveren.react_lib.core;
import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * T is the source type and Z the decoded resource type. handles is asked before decode, and decode
 * may still return null when nothing could be decoded.
 */
public interface SourceDecoder<T, Z> {
  /**
   * Returns {@code true} if this decoder can decode the given source.
   *
   * @param source The data from which the resource will be decoded.
   * @param options Options for decoding.
   */
  boolean handles(@NonNull T source, @NonNull RequestOptions2 options) throws IOException;

  /**
   * Returns a {@link ResourceWrapper} containing the decoded data or {@code null} if no data
   * could be decoded.
   *
   * @param source The data to decode a resource from.
   * @param width The target width.
   * @param height The target height.
   * @param options Options for decoding.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height,
      @NonNull RequestOptions2 options)
      throws IOException;
}
