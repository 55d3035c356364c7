package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.model.core.NonElement;

/**
 * A {@link NonElement} that wraps another one.
 */
public interface ScopedSerializer<T, C> extends NonElement<T, C> {
  /**
   * Returns the wrapped serializer.
   */
  NonElement<T, C> getDelegate();
}
