package com.dalveren.react_lib.core;

/**
 * Receives one value per call and returns nothing.
 */
public interface ValueConsumer<T> {
  void accept(T value);
}
