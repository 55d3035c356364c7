package com.dalveren.react_lib.core;

import com.google.protobuf.v0;

/**
 * Adds a single double getter to the v0 interface.
 */
public interface DoubleValueOrBuilder extends v0 {
   double getValue();
}
