package com.dalveren.react_lib.core;

/**
 * A function from {@code F} to {@code T}.
 */
@com.google.common.annotations.Beta
@ApiMarker
public interface ValueFunction<F, T> {
  /**
   * Returns the result of applying this function to {@code input}.
   */
  @UnknownNullness
  T apply(@UnknownNullness F input);

  /**
   * Indicates whether another object is equal to this function.
   */
  @Override
  boolean equals(@MaybeNull2 Object object);
}
