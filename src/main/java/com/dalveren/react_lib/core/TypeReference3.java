package com.dalveren.react_lib.core;

import java.lang.reflect.Type;

/**
 * Interface for class with generics
 * e.g: List<T>
 *
 * @param <T> the referenced type
 */
public interface TypeReference3<T> {

  /**
   * @return Type type needed
   */
  Type getType();
}
