/*
 * Generic single-item test: apply returns true or false for one value.
 */
package com.dalveren.react_lib.core;

@BindingAnnotation
@ApiMarker
public interface ItemPredicate<T extends Object> {
  boolean apply(@UnknownNullness T t);
  @Override
  boolean equals(@MaybeNull2 Object obj);
}
