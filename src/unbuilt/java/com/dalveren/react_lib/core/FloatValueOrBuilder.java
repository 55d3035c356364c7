package com.dalveren.react_lib.core;

import com.google.protobuf.v0;

/**
 * Read-only view shared by the message and its builder.
 */
public interface FloatValueOrBuilder extends v0 {

  float getValue();

}
