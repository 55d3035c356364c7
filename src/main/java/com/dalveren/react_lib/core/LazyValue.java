package com.dalveren.react_lib.core;

/**
 * A value that may be initialized lazily.
 *
 * @param <T> the type of the value
 */
public interface LazyValue<T> {

  /**
   * @return a value of type T
   */
  T getValue();

  /**
   * Indicates whether a value has been initialized.
   *
   * @return {@code true} if the value has been initialized.
   */
  boolean isInitialized();
}
