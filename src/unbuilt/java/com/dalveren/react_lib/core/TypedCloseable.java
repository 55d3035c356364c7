/*
 * Combines a typed resource with Closeable, so it can be used in try-with-resources.
 */
package com.dalveren.react_lib.core;

import java.io.Closeable;
import java.io.IOException;

public interface TypedCloseable<T> extends TypedResource<T>, Closeable {

  @Override
  void close() throws IOException;
}
