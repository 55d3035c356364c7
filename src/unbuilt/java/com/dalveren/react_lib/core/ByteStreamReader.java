package com.dalveren.react_lib.core;

import java.io.IOException;

@BindingAnnotation
@UsageAdvice("Implement it normally")
@ProcessingMarker
@KeepMarker
public interface ByteStreamReader<T> {

  /**
   * Nullness of the result is unspecified.
   */
  @UnknownNullness2
  T getResult();

  /**
   * Callers may ignore the returned flag.
   */
  @CanIgnoreReturnValue
  boolean read(byte[] data, int pos, int len) throws IOException;
}
