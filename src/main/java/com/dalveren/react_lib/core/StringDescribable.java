package com.dalveren.react_lib.core;

/**
 * Redeclaring toString makes a description part of this contract; every object already inherits
 * one.
 */
public interface StringDescribable {

  /** See {@link Object#toString()} */
  @Override
  String toString();
}
