/*
 * Callers feed byte ranges to read, which may throw IOException and whose boolean may be ignored;
 * getResult returns a T.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

@BindingAnnotation
@com.google.errorprone.annotations.DoNotMock("Implement it normally")
@ProcessingMarker
@KeepMarker
public interface ByteStreamReader<T> {

  @UnknownNullness2
  T getResult();

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  boolean read(byte[] data, int pos, int len) throws IOException;
}
