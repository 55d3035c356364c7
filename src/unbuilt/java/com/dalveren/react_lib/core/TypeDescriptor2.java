/*
 * Type descriptor contract that adds a name and a raw type of type T to Nestable and TypeElement.
 */
package com.dalveren.react_lib.core;

public interface TypeDescriptor2<T, C, F, M> extends Nestable, TypeElement {

  /** type name. */
  String getName();

  /** rawType. */
  T getRawType();
}
