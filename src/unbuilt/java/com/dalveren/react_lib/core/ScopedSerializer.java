package com.dalveren.react_lib.core;

/**
 * A {@link Serializer} that wraps another one.
 */
public interface ScopedSerializer<T, C> extends Serializer<T, C> {
  /**
   * Returns the wrapped serializer.
   */
  Serializer<T, C> getDelegate();
}
