package com.dalveren.react_lib.core;

import com.google.protobuf.v0;

/**
 * Declares a single accessor on top of the extended interface.
 */
public interface ValueHolder4 extends v0 {
  /**
   * Returns the held value as a long.
   */
  long getValue();
}
