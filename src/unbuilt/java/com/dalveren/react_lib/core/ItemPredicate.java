package com.dalveren.react_lib.core;

@SourceCompatible
@ApiMarker
public interface ItemPredicate<T extends Object> {
  /**
   * Returns true when t satisfies this predicate.
   */
  boolean apply(@GenericNullness T t);
  @Override
  boolean equals(@NullableValue Object obj);
}
