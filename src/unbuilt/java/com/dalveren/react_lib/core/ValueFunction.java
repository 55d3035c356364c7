package com.dalveren.react_lib.core;

/**
 * A function from {@code F} to {@code T}.
 */
@BetaMarker
@ApiMarker
public interface ValueFunction<F, T> {
  /**
   * Returns the result of applying this function to {@code input}.
   */
  @NonNullAnnotation
  T apply(@NonNullAnnotation F input);

  /**
   * Indicates whether another object is equal to this function.
   */
  @Override
  boolean equals(@MaybeNull2 Object object);
}
