package com.dalveren.react_lib.core;

/** Stores a value that can be read and replaced. */
public interface ValueHolder2 {

  /** Returns the value currently held. */
  Object getValue();

  /**
   * Replaces the held value.
   *
   * @param value the new value the holder holds.
   */
  void setValue(Object value);

}
