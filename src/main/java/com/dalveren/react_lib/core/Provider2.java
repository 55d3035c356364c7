/*
 * Supplies an instance of a ViewModelBase subtype through its single get method.
 */
package com.dalveren.react_lib.core;

public interface Provider2<T extends ViewModelBase> {
  T get();
}
